/*
 * Wrapper that carries one record of other documents, which may be null.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.Otros;

import org.jetbrains.annotations.Nullable;

public final class OtrosHolder
{
  @Nullable
  private Otros otros;
  
  public OtrosHolder(@Nullable Otros otros)
  {
    this.otros = otros;
  }
}
