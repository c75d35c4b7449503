/*
 * Per-payment-form totals record filled by Gson: a form code, an accounting date, a total and a
 * count, all nullable.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PaymentTotals {
   @Nullable
   @SerializedName("paymentFormCode")
   @Expose
   private String paymentFormCode;
   /**
    * Mapped from the fechaContable key; only the Java name differs from it.
    */
   @Nullable
   @SerializedName("fechaContable")
   @Expose
   private String accountingDate;
   /**
    * Boxed so a missing total reads as null rather than zero; unboxing it without a null check
    * throws NullPointerException.
    */
   @Nullable
   @SerializedName("total")
   @Expose
   private Double total;
   @Nullable
   @SerializedName("quantity")
   @Expose
   private Integer quantity;

   @Nullable
   public final String getAccountingDate() {
      return this.accountingDate;
   }

   @Nullable
   public final String getPaymentFormCode() {
      return this.paymentFormCode;
   }

   @Nullable
   public final Integer getQuantity() {
      return this.quantity;
   }

   @Nullable
   public final Double getTotal() {
      return this.total;
   }
}
