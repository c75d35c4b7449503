/*
 * Wrapper that carries one car insurance record, set in the constructor.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.CarInsurance;

import org.jetbrains.annotations.Nullable;

public final class CarInsuranceHolder
{
  /**
   * Null is allowed and is stored exactly as passed in.
   */
  @Nullable
  private CarInsurance carInsurance;
  
  public CarInsuranceHolder(@Nullable CarInsurance carInsurance)
  {
    this.carInsurance = carInsurance;
  }
}
