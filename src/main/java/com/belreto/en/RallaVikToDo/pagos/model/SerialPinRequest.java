/*
 * Gson request body that pairs a serial number with a PIN, set in the constructor. The nested
 * holder reads only a brand from a response.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SerialPinRequest {
  @SerializedName("serialNumber")
  @Expose
  private String serialNumber;
  @SerializedName("pin")
  @Expose
  private String pin;

  public SerialPinRequest(String serialNumber, String pin) {
    this.serialNumber = serialNumber;
    this.pin = pin;
  }

  /**
   * This is an inner, non-static class, so creating it directly needs an enclosing
   * SerialPinRequest instance.
   */
  public class BrandHolder {
    @SerializedName("brand")
    @Expose
    private String brand;

    public String getBrand() {
      return brand;
    }
  }
}
