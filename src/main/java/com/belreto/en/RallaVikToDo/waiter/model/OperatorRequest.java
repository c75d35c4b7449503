/*
 * Carries an operator's identity, an order id and a list of prepayments as a Gson-mapped body; it
 * has only setters, so callers fill it field by field and Gson reads the fields directly when
 * serializing.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class OperatorRequest {
   @Nullable
   @SerializedName("operatorJid")
   @Expose
   private String operatorJid;
   @Nullable
   @SerializedName("operatorName")
   @Expose
   private String operatorName;
   @Nullable
   @SerializedName("orderId")
   @Expose
   private String orderId;
   /**
    * The wildcard type lets callers pass a list of any Prepayment subtype; like the other fields
    * it stays null until its setter is called.
    */
   @Nullable
   @SerializedName("prepayments")
   @Expose
   private List<? extends Prepayment> prepayments;

   public final void setOperatorJid(@Nullable String operatorJid) {
      this.operatorJid = operatorJid;
   }

   public final void setOperatorName(@Nullable String operatorName) {
      this.operatorName = operatorName;
   }

   public final void setOrderId(@Nullable String orderId) {
      this.orderId = orderId;
   }

   public final void setPrepayments(@Nullable List<? extends Prepayment> prepayments) {
      this.prepayments = prepayments;
   }
}
