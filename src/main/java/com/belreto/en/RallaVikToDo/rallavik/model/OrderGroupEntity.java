/*
 * Holds an order group for Gson, with its operator, place, table, time zone, lost-connection uuid
 * and a list of orders. The constructor fills those seven fields; the other seven, clienteId
 * through reference, are set only by setters or parsing. Orders nest as OrdersEntity, then
 * OrderDetailEntity, then IngredientEntity, each set once by its constructor and given no getters,
 * so they are built only to be serialized. The inner classes OrderGroupEntityResponse and
 * TableOrderGroup carry activityId, orderGroupId and a table name.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@Keep
public class OrderGroupEntity {
    @Expose
    @SerializedName("clienteId")
    private String clienteId;
    @Expose
    @SerializedName("deliveryId")
    private String deliveryId;
    @Expose
    @SerializedName("deviceId")
    private String deviceId;
    @Expose
    @SerializedName("menuGroupId")
    private String menuGroupId;
    @Expose
    @SerializedName("orderGroupId")
    private String orderGroupId;
    @Expose
    @SerializedName("orderTemplateId")
    private String orderTemplateId;
    @Expose
    @SerializedName("reference")
    private String reference;
    @Expose
    @SerializedName("lostConnectionUuid")
    private String lostConnectionUuid;
    @Expose
    @SerializedName("operatorJid")
    private String operatorJid;
    @Expose
    @SerializedName("operatorName")
    private String operatorName;
    /**
     * Public, like the same field in Operator, so it is read or replaced directly; it has no
     * accessor.
     */
    @Expose
    @SerializedName("placeId")
    public String placeId;
    @Expose
    @SerializedName("tableId")
    private String tableId;
    @Expose
    @SerializedName("timeZone")
    private String timeZone;
    /**
     * Kept as passed and given no getter or setter, so its contents can change only through the
     * caller's own reference to the list.
     */
    @Expose
    @SerializedName("orders")
    private ArrayList<OrdersEntity> orders;

    /**
     * Takes seven of the fourteen fields; clienteId, deliveryId, deviceId, menuGroupId,
     * orderGroupId, orderTemplateId and reference stay null until their setters run.
     */
    public OrderGroupEntity(String lostConnectionUuid, String operatorJid, String operatorName, String placeId, String tableId, String timeZone, ArrayList<OrdersEntity> orders) {
        this.lostConnectionUuid = lostConnectionUuid;
        this.operatorJid = operatorJid;
        this.operatorName = operatorName;
        this.placeId = placeId;
        this.tableId = tableId;
        this.timeZone = timeZone;
        this.orders =  orders;
    }

    /**
     * Getters exist only for the seven setter-filled fields; apart from the public placeId, the
     * constructor-filled fields are read only reflectively.
     */
    public String getClienteId() {
        return clienteId;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getMenuGroupId() {
        return menuGroupId;
    }

    public String getOrderGroupId() {
        return orderGroupId;
    }

    public String getOrderTemplateId() {
        return orderTemplateId;
    }

    public String getReference() {
        return reference;
    }

    public void setClienteId(String clienteId) {
        this.clienteId = clienteId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setMenuGroupId(String menuGroupId) {
        this.menuGroupId = menuGroupId;
    }

    public void setOrderGroupId(String orderGroupId) {
        this.orderGroupId = orderGroupId;
    }

    public void setOrderTemplateId(String orderTemplateId) {
        this.orderTemplateId = orderTemplateId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    @Keep
    public class OrderGroupEntityResponse {
        @Expose
        @SerializedName("activityId")
        private String activityId;
        @Expose
        @SerializedName("orderGroupId")
        private String orderGroupId;
        /**
         * The "table" key maps to a nested object whose only mapped field is "name", held by
         * TableOrderGroup.
         */
        @Expose
        @SerializedName("table")
        private TableOrderGroup table;

        public String getActivityId() {
            return activityId;
        }

        public String getOrderGroupId() {
            return orderGroupId;
        }

        public TableOrderGroup getTable() {
            return table;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setOrderGroupId(String orderGroupId) {
            this.orderGroupId = orderGroupId;
        }

        public void setTable(TableOrderGroup table) {
            this.table = table;
        }
    }

    @Keep
    public class TableOrderGroup {
        @Expose
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Static, so it can be built without an OrderGroupEntity; with no getters its three fields are
     * set once and read only through serialization.
     */
    @Keep
    public static class OrdersEntity {
        @Expose
        @SerializedName("note")
        private String note;
        @Expose
        @SerializedName("orderDetail")
        private ArrayList<OrderDetailEntity> orderDetail;
        @Expose
        @SerializedName("receiverName")
        private String receiverName;

        public OrdersEntity(String note, ArrayList<OrderDetailEntity> orderDetail, String receiverName) {
            this.note = note;
            this.orderDetail = orderDetail;
            this.receiverName = receiverName;
        }
    }

    @Keep
    public static class OrderDetailEntity {
        @Expose
        @SerializedName("menuId")
        private String menuId;
        @Expose
        @SerializedName("note")
        private String note;
        /**
         * An int here, so it is written as a JSON number such as 2, unlike the String qty in
         * OrderDetail.
         */
        @Expose
        @SerializedName("qty")
        private int qty;
        /**
         * Each IngredientEntity holds a String id and int qty and type; for example new
         * IngredientEntity(id, 1, t) serializes as an object with "id", "qty": 1 and "type": t.
         */
        @Expose
        @SerializedName("ingredients")
        private ArrayList<IngredientEntity> ingredients;

        public OrderDetailEntity(String menuId, String note, int qty, ArrayList<IngredientEntity> ingredients) {
            this.menuId = menuId;
            this.note = note;
            this.qty = qty;
            this.ingredients = ingredients;
        }
    }

    @Keep
    public static class IngredientEntity {
        @Expose
        @SerializedName("id")
        private String id;
        @Expose
        @SerializedName("qty")
        private int qty;
        @Expose
        @SerializedName("type")
        private int type;

        /**
         * All three values are fixed at construction; the class has no setters or getters.
         */
        public IngredientEntity(String id, int qty, int type) {
            this.id = id;
            this.qty = qty;
            this.type = type;
        }
    }

}
