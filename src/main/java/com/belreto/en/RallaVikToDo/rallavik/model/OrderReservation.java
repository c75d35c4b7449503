/*
 * Carries one order record as Gson reads it from JSON. It holds flat string fields for ids, dates,
 * names, tip and status, one nested TableOrder object, and lists of OrderDetailReservation and
 * UnavailableItems entries. Each field is bound to its JSON key by @SerializedName. Plain getters
 * and setters give direct access with no checks, and the list and TableOrder getters return the
 * stored references, so changes made through them reach this object. @Keep stops code shrinking
 * from removing or renaming the class and its members, which Gson reaches only by reflection.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class OrderReservation
{
    @Expose
    @SerializedName("prep")
    private String prep;

    @SerializedName("activityId")
    private String activityId;

    /**
     * The keys reservation and reservationId fill two different fields, so a payload may set
     * either one, both or neither.
     */
    @Expose
    @SerializedName("reservation")
    private String reservation;

    @Expose
    @SerializedName("deliveryId")
    private String deliveryId;

    /**
     * The lowercase key unavailableItems maps onto this capitalized field. The field stays null,
     * not an empty list, when the key is absent.
     */
    @Expose
    @SerializedName("unavailableItems")
    private List<UnavailableItems> UnavailableItems;

    @Expose
    @SerializedName("tip")
    private String tip;

    @Expose
    @SerializedName("formattedDate")
    private String formattedDate;

    /**
     * Returns whatever the reservationId key held, or null when the key was absent or set to null.
     * The field is declared just below, which Java allows.
     */
    public String getReservationId() {
        return reservationId;
    }

    @Expose
    @SerializedName("reservationId")
    private String reservationId;

    @Expose
    @SerializedName("receiptNumber")
    private String receiptNumber;

    /**
     * Filled from a nested JSON object under the key table. It stays null when that key is
     * missing, so callers of getTable must handle null.
     */
    @Expose
    @SerializedName("table")
    private TableOrder table;

    @Expose
    @SerializedName("jid")
    private String jid;

    @Expose
    @SerializedName("payerName")
    private String payerName;

    @Expose
    @SerializedName("orderDate")
    private String orderDate;

    @Expose
    @SerializedName("orderId")
    private String orderId;

    @Expose
    @SerializedName("orderKey")
    private String orderKey;

    @Expose
    @SerializedName("ordersGroup")
    private String ordersGroup;

    @Expose
    @SerializedName("receiverName")
    private String receiverName;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("placeId")
    private String placeId;

    @Expose
    @SerializedName("sessionId")
    private String sessionId;

    /**
     * Each entry is built from an element of the orderDetail JSON array. The field is null when
     * the key is absent, and an empty list when the array is empty.
     */
    @Expose
    @SerializedName("orderDetail")
    private List<OrderDetailReservation> orderDetail;

    @Expose
    @SerializedName("guestId")
    private String guestId;

    public String getActivityId() {
        return activityId;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    public String getFormattedDate() {
        return formattedDate;
    }

    public String getGuestId() {
        return guestId;
    }

    public String getJid() {
        return jid;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public List<OrderDetailReservation> getOrderDetail() {
        return orderDetail;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderKey() {
        return orderKey;
    }

    public String getOrdersGroup() {
        return ordersGroup;
    }

    public String getPayerName() {
        return payerName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPrep() {
        return prep;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReservation() {
        return reservation;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getStatus() {
        return status;
    }

    public TableOrder getTable() {
        return table;
    }

    public String getTip() {
        return tip;
    }

    public List<UnavailableItems> getUnavailableItems() {
        return UnavailableItems;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setFormattedDate(String formattedDate) {
        this.formattedDate = formattedDate;
    }

    public void setGuestId(String guestId) {
        this.guestId = guestId;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderDetail(List<OrderDetailReservation> orderDetail) {
        this.orderDetail = orderDetail;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderKey(String orderKey) {
        this.orderKey = orderKey;
    }

    public void setOrdersGroup(String ordersGroup) {
        this.ordersGroup = ordersGroup;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPrep(String prep) {
        this.prep = prep;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReservation(String reservation) {
        this.reservation = reservation;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTable(TableOrder table) {
        this.table = table;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    /**
     * The parameter differs from the field only in case, so the plain assignment needs no this
     * prefix to reach the field.
     */
    public void setUnavailableItems(List<OrderReservation.UnavailableItems> unavailableItems) {
        UnavailableItems = unavailableItems;
    }

    /**
     * Holds the zone, table and operator identifiers plus a display name for the table an order
     * belongs to. PlaceByUUID uses the same type for its own table field.
     */
    @Keep
    public class TableOrder implements Serializable
    {
        @Expose
        @SerializedName("zoneId")
        private String zoneId;

        @Expose
        @SerializedName("tableId")
        private String tableId;

        @Expose
        @SerializedName("operatorName")
        private String operatorName;

        @Expose
        @SerializedName("operatorJid")
        private String operatorJid;

        @Expose
        @SerializedName("name")
        private String name;

        public String getName() {
            return name;
        }

        public String getOperatorJid() {
            return operatorJid;
        }

        public String getOperatorName() {
            return operatorName;
        }

        public String getTableId() {
            return tableId;
        }

        public String getZoneId() {
            return zoneId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOperatorJid(String operatorJid) {
            this.operatorJid = operatorJid;
        }

        public void setOperatorName(String operatorName) {
            this.operatorName = operatorName;
        }

        public void setTableId(String tableId) {
            this.tableId = tableId;
        }

        public void setZoneId(String zoneId) {
            this.zoneId = zoneId;
        }
    }

    /**
     * Holds one item id and name per element of the unavailableItems array.
     */
    @Keep
    public class UnavailableItems
    {

        @Expose
        @SerializedName("itemId")
        private String itemId;

        @Expose
        @SerializedName("itemName")
        private String itemName;

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }
    }
}
