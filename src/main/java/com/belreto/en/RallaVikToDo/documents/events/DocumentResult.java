/*
 * Outcome of a document operation, holding a success flag and a message that are both set in the
 * constructor and read through getters.
 */
package com.belreto.en.RallaVikToDo.documents.events;

public class DocumentResult
{
  boolean success;
  String message;
  
  public DocumentResult(boolean success, String message)
  {
    this.success = success;
    this.message = message;
  }
  
  public String getMessage()
  {
    return this.message;
  }
  
  public boolean isSuccess()
  {
    return this.success;
  }
}
