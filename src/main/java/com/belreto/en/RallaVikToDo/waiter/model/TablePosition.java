/*
 * Layout record for one table, filled by Gson and read through getters: four height and width
 * pairs, position, rotation, scale, a flip flag, image size and the table's ids, type, status and
 * zone. Float and boolean fields fall back to 0 and false when their keys are missing, while
 * Integer and String fields fall back to null, so callers of getImgHeight, getImgWidth,
 * getTableStatus and getZoneId must check for null before unboxing.
 */
package com.belreto.en.RallaVikToDo.waiter.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class TablePosition {
   /**
    * The JSON keys are all lower case, such as aheight, while the Java names use camel case; only
    * the keys have to match the payload.
    */
   @SerializedName("aheight")
   @Expose
   private float aHeight;
   @SerializedName("awidth")
   @Expose
   private float aWidth;
   @SerializedName("bheight")
   @Expose
   private float bHeight;
   @SerializedName("bwidth")
   @Expose
   private float bWidth;
   @SerializedName("cheight")
   @Expose
   private float cHeight;
   @SerializedName("cwidth")
   @Expose
   private float cWidth;
   @Nullable
   @SerializedName("designIdRef")
   @Expose
   private String designIdRef;
   @SerializedName("dheight")
   @Expose
   private float dHeight;
   @SerializedName("dwidth")
   @Expose
   private float dWidth;
   /**
    * Integer rather than int so an absent image size can be told apart from a size of zero.
    */
   @Nullable
   @SerializedName("imgHeight")
   @Expose
   private Integer imgHeight;
   @Nullable
   @SerializedName("imgWidth")
   @Expose
   private Integer imgWidth;
   @SerializedName("isFlipped")
   @Expose
   private boolean isFlipped;
   @SerializedName("positionX")
   @Expose
   private float positionX;
   @SerializedName("positionY")
   @Expose
   private float positionY;
   /**
    * The key is spelled rotationInDegress and must stay exactly so for this field to be filled;
    * the Java name can change freely.
    */
   @SerializedName("rotationInDegress")
   @Expose
   private float rotationInDegrees;
   @SerializedName("scale")
   @Expose
   private float scale;
   @Nullable
   @SerializedName("tableId")
   @Expose
   private String tableId;
   @Nullable
   @SerializedName("tableStatus")
   @Expose
   private Integer tableStatus;
   @Nullable
   @SerializedName("tableType")
   @Expose
   private String tableType;
   /**
    * Zone and status arrive as numbers, while the table id and type arrive as strings.
    */
   @Nullable
   @SerializedName("zoneId")
   @Expose
   private Integer zoneId;

   public final float getAHeight() {
      return this.aHeight;
   }

   public final float getAWidth() {
      return this.aWidth;
   }

   public final float getBHeight() {
      return this.bHeight;
   }

   public final float getBWidth() {
      return this.bWidth;
   }

   public final float getCHeight() {
      return this.cHeight;
   }

   public final float getCWidth() {
      return this.cWidth;
   }

   @Nullable
   public final String getDesignIdRef() {
      return this.designIdRef;
   }

   public final float getDHeight() {
      return this.dHeight;
   }

   public final float getDWidth() {
      return this.dWidth;
   }

   @Nullable
   public final Integer getImgHeight() {
      return this.imgHeight;
   }

   @Nullable
   public final Integer getImgWidth() {
      return this.imgWidth;
   }

   public final float getPositionX() {
      return this.positionX;
   }

   public final float getPositionY() {
      return this.positionY;
   }

   public final float getRotationInDegrees() {
      return this.rotationInDegrees;
   }

   public final float getScale() {
      return this.scale;
   }

   @Nullable
   public final String getTableId() {
      return this.tableId;
   }

   @Nullable
   public final Integer getTableStatus() {
      return this.tableStatus;
   }

   @Nullable
   public final String getTableType() {
      return this.tableType;
   }

   @Nullable
   public final Integer getZoneId() {
      return this.zoneId;
   }

   public final boolean isFlipped() {
      return this.isFlipped;
   }
}
