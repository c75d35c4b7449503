/*
 * Wrapper that carries one driver license record, set in the constructor.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.DriverLicense;

import org.jetbrains.annotations.Nullable;

public final class DriverLicenseHolder
{
  /**
   * Null is allowed and is stored as passed in.
   */
  @Nullable
  private DriverLicense driverLicense;
  
  public DriverLicenseHolder(@Nullable DriverLicense driverLicense)
  {
    this.driverLicense = driverLicense;
  }
}
