/*
 * Payment type record filled by Gson with a code and a description.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class PaymentType {
   @Nullable
   @SerializedName("code")
   @Expose
   private String code;
   @Nullable
   @SerializedName("description")
   @Expose
   private String description;
   /**
    * Starts true, and Gson keeps that value when the key is absent because the implicit
    * no-argument constructor runs the initializer.
    */
   @SerializedName("referenceRequired")
   @Expose
   private boolean referenceRequired = true;

   @Nullable
   public final String getCode() {
      return this.code;
   }

   @Nullable
   public final String getDescription() {
      return this.description;
   }
}
