/*
 * Gson model of a single item: id, sku, description, price and thumbnail URL as strings, plus
 * lists of images and of attributes that each wrap one value.
 */
package com.belreto.en.RallaVikToDo.businessplaces.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ItemEntity {
    @Expose
    @SerializedName("attributes")
    private List<ItemAttributes> attributes;
    @Expose
    @SerializedName("description")
    private String description;
    @Expose
    @SerializedName("images")
    private List<ItemImage> images;
    @Expose
    @SerializedName("itemId")
    private String itemId;
    @Expose
    @SerializedName("price")
    private String price;
    @Expose
    @SerializedName("sku")
    private String sku;
    @Expose
    @SerializedName("thumbUrl")
    private String thumbUrl;

    /**
     * Wraps the single value string of an attribute.
     */
    public class AttributeValue {
        @Expose
        @SerializedName("value")
        private String value;

        public String getValue() {
            return value;
        }
    }

    /**
     * One element of the attributes list. Its text is reached through getAttribute().getValue(),
     * and either step can be null when the JSON omits that level.
     */
    public class ItemAttributes {
        @Expose
        @SerializedName("attribute")
        private AttributeValue attribute;

        public AttributeValue getAttribute() {
            return attribute;
        }
    }

    /**
     * Null when the JSON has no attributes key.
     */
    public List<ItemAttributes> getAttributes() {
        return attributes;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Null when the JSON has no images key.
     */
    public List<ItemImage> getImages() {
        return images;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * The price comes back as the raw string read from JSON, not a number.
     */
    public String getPrice() {
        return price;
    }

    public String getSku() {
        return sku;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }
}
