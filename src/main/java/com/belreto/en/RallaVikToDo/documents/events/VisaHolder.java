/*
 * Wrapper that carries one visa record, which may be null.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.Visa;

import org.jetbrains.annotations.Nullable;

public final class VisaHolder
{
  @Nullable
  private Visa visa;
  
  public VisaHolder(@Nullable Visa visa)
  {
    this.visa = visa;
  }
}
