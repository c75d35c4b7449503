/*
 * Wrapper that carries one prescriptions record, set in the constructor.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.Recetas;

import org.jetbrains.annotations.Nullable;

public final class RecetasHolder
{
  /**
   * Null is allowed.
   */
  @Nullable
  private Recetas recetas;
  
  public RecetasHolder(@Nullable Recetas recetas)
  {
    this.recetas = recetas;
  }
}
