/*
 * Wrapper that carries one CURP record, which may be null.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.Curp;

import org.jetbrains.annotations.Nullable;

public final class CurpHolder
{
  @Nullable
  private Curp curp;
  
  public CurpHolder(@Nullable Curp curp)
  {
    this.curp = curp;
  }
}
