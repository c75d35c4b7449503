/*
 * Wrapper that carries one passport record, set in the constructor.
 */
package com.belreto.en.RallaVikToDo.documents.events;

import com.belreto.en.RallaVikToDo.documents.model.Passport;

import org.jetbrains.annotations.Nullable;

public final class PassportHolder
{
  /**
   * Null is allowed.
   */
  @Nullable
  private Passport passport;
  
  public PassportHolder(@Nullable Passport passport)
  {
    this.passport = passport;
  }
}
