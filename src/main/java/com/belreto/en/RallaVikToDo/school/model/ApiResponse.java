/*
 * A Gson model for an operation result with a success flag and a numeric detail. It has read-only
 * getters.
 */
package com.belreto.en.RallaVikToDo.school.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ApiResponse {

  /**
   * The JSON key is matched exactly as spelled here.
   */
  @SerializedName("OperationSuccesful")
  @Expose
  @Nullable
  private Boolean operationSuccessful;
  /**
   * Both fields are boxed and nullable, so a key missing from the JSON leaves them null rather
   * than false or 0.
   */
  @SerializedName("Detail")
  @Expose
  @Nullable
  private Double detail;

  @Nullable
  public final Double getDetail() {
    return this.detail;
  }

  @Nullable
  public final Boolean getOperationSuccessful() {
    return this.operationSuccessful;
  }
}
