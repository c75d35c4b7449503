/*
 * Gson model for one zone's layout: a place id, a zone id and a list of DesignPosition entries,
 * each describing one placed design. A DesignPosition holds four width and height pairs named a to
 * d, a position, scale, rotation, flipped and active flags, an item id, its own zone id, an image
 * size and a table id. ZoneLayout has no getters, while every DesignPosition field has one.
 */
package com.belreto.en.RallaVikToDo.interiordesign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ZoneLayout {

    /**
     * Both ids here are longs, while Category2 keeps its placeId as a string.
     */
    @Expose
    @SerializedName("placeId")
    private long placeId;
    @Expose
    @SerializedName("designPositions")
    private List<DesignPosition> designPositions;
    @Expose
    @SerializedName("zoneId")
    private long zoneId;

    /**
     * Nothing here checks that each position's zoneId matches the zoneId given alongside it.
     */
    public ZoneLayout(long placeId, List<DesignPosition> designPositions, long zoneId) {
        this.placeId = placeId;
        this.designPositions = designPositions;
        this.zoneId = zoneId;
    }

    /**
     * Static, so Gson and callers can create positions without a ZoneLayout instance.
     */
    public static class DesignPosition {

        @Expose
        @SerializedName("designId")
        private String designId;
        /**
         * The a to d pairs are stored exactly as given; nothing derives or checks one from
         * another.
         */
        @Expose
        @SerializedName("aWidth")
        private float aWidth;
        @Expose
        @SerializedName("aHeight")
        private float aHeight;
        @Expose
        @SerializedName("bWidth")
        private float bWidth;
        @Expose
        @SerializedName("bHeight")
        private float bHeight;
        @Expose
        @SerializedName("cWidth")
        private float cWidth;
        @Expose
        @SerializedName("cHeight")
        private float cHeight;
        @Expose
        @SerializedName("dWidth")
        private float dWidth;
        @Expose
        @SerializedName("dHeight")
        private float dHeight;
        @Expose
        @SerializedName("positionX")
        private float positionX;
        @Expose
        @SerializedName("positionY")
        private float positionY;
        @Expose
        @SerializedName("scale")
        private float scale;
        /**
         * Gson maps this field to the key rotationInDegress spelled as written, so changing that
         * string changes the JSON field carrying rotation.
         */
        @Expose
        @SerializedName("rotationInDegress")
        private float rotation;
        @Expose
        @SerializedName("flipped")
        private boolean flipped;
        @Expose
        @SerializedName("active")
        private boolean active;
        @Expose
        @SerializedName("itemId")
        private String itemId;
        @Expose
        @SerializedName("zoneId")
        private long zoneId;
        /**
         * Image size is kept as whole longs, apart from the float pairs above.
         */
        @Expose
        @SerializedName("imgHeight")
        private long imgHeight;
        @Expose
        @SerializedName("imgWidth")
        private long imgWidth;
        /**
         * The field is a long but the constructor takes an int, so a position built in code holds
         * at most 2147483647, while Gson can read larger ids into it.
         */
        @Expose
        @SerializedName("tableId")
        private long tableId;

        /**
         * Arguments are positional and twelve are floats, so swapping two such as aWidth and
         * aHeight still compiles. Note that imgHeight comes before imgWidth.
         */
        public DesignPosition(String designId, float aWidth, float aHeight, float bWidth, float bHeight, float cWidth, float cHeight, float dWidth, float dHeight, float positionX, float positionY, float scale, float rotation, boolean flipped, boolean active, String itemId, long zoneId, long imgHeight, long imgWidth, int tableId) {
            this.designId = designId;
            this.aWidth = aWidth;
            this.aHeight = aHeight;
            this.bWidth = bWidth;
            this.bHeight = bHeight;
            this.cWidth = cWidth;
            this.cHeight = cHeight;
            this.dWidth = dWidth;
            this.dHeight = dHeight;
            this.positionX = positionX;
            this.positionY = positionY;
            this.scale = scale;
            this.rotation = rotation;
            this.flipped = flipped;
            this.active = active;
            this.itemId = itemId;
            this.zoneId = zoneId;
            this.imgHeight = imgHeight;
            this.imgWidth = imgWidth;
            this.tableId = tableId;
        }

        public String getDesignId() {
            return designId;
        }

        public long getImgHeight() {
            return imgHeight;
        }
        public long getImgWidth() {
            return imgWidth;
        }

        public String getItemId() {
            return itemId;
        }

        public float getPositionX() {
            return positionX;
        }

        public float getPositionY() {
            return positionY;
        }

        /**
         * Returned unchanged in degrees, as the JSON key names it; no conversion happens.
         */
        public float getRotation() {
            return rotation;
        }

        public float getScale() {
            return scale;
        }

        /**
         * Returns the full long, so an id Gson read above the int range comes back whole.
         */
        public long getTableId() {
            return tableId;
        }

        public long getZoneId() {
            return zoneId;
        }

        public float getAHeight() {
            return aHeight;
        }

        public float getAWidth() {
            return aWidth;
        }

        public float getBHeight() {
            return bHeight;
        }

        public float getBWidth() {
            return bWidth;
        }

        public float getCHeight() {
            return cHeight;
        }

        public float getCWidth() {
            return cWidth;
        }

        public float getDHeight() {
            return dHeight;
        }

        public float getDWidth() {
            return dWidth;
        }

        public boolean isActive() {
            return active;
        }

        public boolean isFlipped() {
            return flipped;
        }
    }
}
