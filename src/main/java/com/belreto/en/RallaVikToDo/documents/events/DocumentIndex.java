/*
 * Wrapper around one integer index, set at construction and read through getValue.
 */
package com.belreto.en.RallaVikToDo.documents.events;

public class DocumentIndex
{
  private int value;
  
  public DocumentIndex(int value)
  {
    this.value = value;
  }
  
  public int getValue()
  {
    return this.value;
  }
}
