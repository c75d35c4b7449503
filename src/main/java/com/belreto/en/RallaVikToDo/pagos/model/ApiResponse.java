/*
 * Gson model of a response that carries a message and a uuid; a field stays null when the JSON
 * omits its key.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ApiResponse {
    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("uuid")
    @Expose
    private String uuid;

  public String getMessage() {
    return message;
  }
    public String getUuid() {
    return uuid;
  }
}
