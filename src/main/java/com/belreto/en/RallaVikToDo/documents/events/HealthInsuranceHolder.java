/*
 * Wrapper that carries one health insurance record, set in the constructor.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.HealthInsurance;

import org.jetbrains.annotations.Nullable;

public final class HealthInsuranceHolder
{
  /**
   * Null is allowed and is stored as passed in.
   */
  @Nullable
  private HealthInsurance healthInsurance;
  
  public HealthInsuranceHolder(@Nullable HealthInsurance healthInsurance)
  {
    this.healthInsurance = healthInsurance;
  }
}
