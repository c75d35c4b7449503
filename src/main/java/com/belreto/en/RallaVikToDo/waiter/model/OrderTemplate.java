/*
 * Order template record filled by Gson, giving the delivery, client, menu group, table, place and
 * template ids plus whether a reference is required, with getters only.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class OrderTemplate {

   @Nullable
   @SerializedName("deliveryId")
   @Expose
   private String deliveryId;

   /**
    * The JSON key is clienteId; the Java name may change but the key must stay as written to keep
    * matching the payload.
    */
   @Nullable
   @SerializedName("clienteId")
   @Expose
   private String clienteId;

   @Nullable
   @SerializedName("menuGroupId")
   @Expose
   private String menuGroupId;

   @Nullable
   @SerializedName("tableId")
   @Expose
   private String tableId;

   @Nullable
   @SerializedName("orderTemplateId")
   @Expose
   private String orderTemplateId;
   @Nullable
   @SerializedName("placeId")
   @Expose
   private String placeId;
   /**
    * Primitive flag: when the key is missing Gson leaves it false, while the string ids stay null.
    */
   @SerializedName("referenceRequired")
   @Expose
   private boolean referenceRequired;

   @Nullable
   public final String getClienteId() {
      return this.clienteId;
   }

   @Nullable
   public final String getDeliveryId() {
      return this.deliveryId;
   }

   @Nullable
   public final String getMenuGroupId() {
      return this.menuGroupId;
   }

   @Nullable
   public final String getOrderTemplateId() {
      return this.orderTemplateId;
   }

   @Nullable
   public final String getPlaceId() {
      return this.placeId;
   }

   public final boolean isReferenceRequired() {
      return this.referenceRequired;
   }

   @Nullable
   public final String getTableId() {
      return this.tableId;
   }
}
