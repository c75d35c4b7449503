/*
 * Wrapper that carries one invoices record, set in the constructor.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.Facturas;

import org.jetbrains.annotations.Nullable;

public final class FacturasHolder
{
  /**
   * Null is allowed.
   */
  @Nullable
  private Facturas facturas;
  
  public FacturasHolder(@Nullable Facturas facturas)
  {
    this.facturas = facturas;
  }
}
