/*
 * Wrapper that carries one services record, set in the constructor.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.Servicios;

import org.jetbrains.annotations.Nullable;

public final class ServiciosHolder
{
  /**
   * Null is allowed.
   */
  @Nullable
  private Servicios servicios;
  
  public ServiciosHolder(@Nullable Servicios servicios)
  {
    this.servicios = servicios;
  }
}
