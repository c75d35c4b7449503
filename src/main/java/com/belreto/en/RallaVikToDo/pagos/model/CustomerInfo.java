/*
 * Serializable Gson model of customer details (identifier, type, customer name, brand and bank)
 * read from camel-case JSON keys. It has getters only, so its values come from deserialization.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implementing Serializable lets instances be written with standard Java serialization as well as
 * parsed by Gson.
 */
public class CustomerInfo implements java.io.Serializable {

  @SerializedName("jidUuid")
  @Expose
  private String jidUuid;
  @SerializedName("type")
  @Expose
  private String type;
  @SerializedName("customerName")
  @Expose
  private String customerName;
  @SerializedName("brand")
  @Expose
  private String brand;
  @SerializedName("bank")
  @Expose
  private String bank;

  public String getBank() {
    return bank;
  }

  public String getBrand() {
    return brand;
  }

  public String getCustomerName() {
    return customerName;
  }

  public String getJidUuid() {
    return jidUuid;
  }

  public String getType() {
    return type;
  }
}
