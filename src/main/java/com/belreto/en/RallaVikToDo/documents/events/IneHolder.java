/*
 * Wrapper that carries one INE record, which may be null.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.Ine;

import org.jetbrains.annotations.Nullable;

public final class IneHolder
{
  @Nullable
  private Ine ine;
  
  public IneHolder(@Nullable Ine ine)
  {
    this.ine = ine;
  }
}
