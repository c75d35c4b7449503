/*
 * Gson model of a cart read from JSON: a cart id plus a list of lines, each pairing item details
 * with a quantity. The nested types carry setters as well as getters, so cart lines can also be
 * built in code.
 */
package com.belreto.en.RallaVikToDo.businessplaces.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartEntity {
    @Expose
    @SerializedName("cartItems")
    private List<CartItem> cartItems;
    /**
     * The JSON key is id, while the Java field is cartId.
     */
    @Expose
    @SerializedName("id")
    private int cartId;

    /**
     * Returns the list as Gson built it, or null when the JSON has no cartItems key, because the
     * field has no initializer.
     */
    public List<CartItem> getCartItems() {
        return cartItems;
    }

    public int getCartId() {
        return cartId;
    }

    /**
     * One cart line: the item details and how many units of that item are in the cart.
     */
    public static class CartItem {
        @Expose
        @SerializedName("itemPosDto")
        private ItemDto itemPosDto;
        /**
         * A primitive int, so it stays 0 when the quantity key is missing from the JSON.
         */
        @Expose
        @SerializedName("quantity")
        private int quantity;

        public ItemDto getItemPosDto() {
            return itemPosDto;
        }

        public int getQuantity() {
            return quantity;
        }

        public void setItemPosDto(ItemDto itemPosDto) {
            this.itemPosDto = itemPosDto;
        }

        public void setQuantity(int quantity) {
            this.quantity = quantity;
        }
    }

    /**
     * Item details inside a cart line. Price is held as a string, exactly as read, so callers must
     * parse it before doing any arithmetic.
     */
    public static class ItemDto {
        @Expose
        @SerializedName("description")
        private String description;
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

        public String getDescription() {
            return description;
        }

        public String getItemId() {
            return itemId;
        }

        public String getPrice() {
            return price;
        }

        public String getSku() {
            return sku;
        }

        public void setSku(String sku) {
            this.sku = sku;
        }

        public void setThumbUrl(String thumbUrl) {
            this.thumbUrl = thumbUrl;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }
    }
}
