/*
 * Holds one order as Gson maps it to and from JSON: identifiers, status, delivery addresses, line
 * items as OrderDetail entries, attachments, prepayments, and payer and receiver names. The
 * constructor sets every field except timeZone and operator, which change only through their
 * setters or through parsed JSON. The getters and setters then read and replace single fields with
 * no checks or copies. Only lostConnectionUuid, orderId and fromUuid carry @Expose, so a Gson
 * built to exclude unexposed fields would write and read just those three.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.waiter.model.Prepayment;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Ordens {
    @SerializedName("timeZone")
    private String timeZone;

    /**
     * Starts false and the constructor never touches it, so it stays false unless setOperator runs
     * or parsed JSON supplies "operator".
     */
    @SerializedName("operator")
    private boolean operator = false;

    @Expose
    @SerializedName("lostConnectionUuid")
    private String lostConnectionUuid;

    @Expose
    @SerializedName("orderId")
    private String orderId;

    @SerializedName("placeId")
    private String placeId;

    @SerializedName("jid")
    private String jid;

    /**
     * Null rather than empty when the JSON has no "orderDetail" key or the constructor is passed
     * null, so callers iterating it must check first.
     */
    @SerializedName("orderDetail")
    private List<OrderDetail> orderDetail;

    @SerializedName("deliveryId")
    private String deliveryId;

    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("fromUuid")
    private boolean fromUuid;

    /**
     * The Java name differs from the JSON key: this field is written and read as "tableId", and
     * getOrderTable and setOrderTable are its accessors.
     */
    @SerializedName("tableId")
    private String orderTable;

    @SerializedName("addressLine1")
    private String addressLine1;

    @SerializedName("addressLine2")
    private String addressLine2;

    @SerializedName("townMunicipality")
    private String townMunicipality;

    @SerializedName("geolocation")
    private String geolocation;

    @SerializedName("reference")
    private String reference;

    @SerializedName("attachments")
    private List<Attachments> attachments;

    @SerializedName("ordersGroup")
    private String ordersGroup;

    @SerializedName("addresses")
    private List<AddressesOrdens> addresses;

    @SerializedName("activityId")
    private String activityId;

    @SerializedName("prepayment")
    private List<Prepayment> prepayment;

    @SerializedName("payerName")
    private String payerName;

    @SerializedName("receiverName")
    private String receiverName;

    @SerializedName("note")
    private String note;

    /**
     * Every argument except orderId is stored exactly as passed; lists are kept by reference, so
     * later changes to a caller's list show up in this order.
     */
    public Ordens(String lostConnectionUuid, String orderId, String placeId, String jid, List<OrderDetail> orderDetail, String deliveryId, String status, boolean fromUuid, String orderTable, String addressLine1, String addressLine2, String townMunicipality, String geolocation, String reference, List<Attachments> attachments, String ordersGroup, List<AddressesOrdens> addresses, String activityId, List<Prepayment> prepayment, String payerName, String receiverName, String note) {
        this.lostConnectionUuid = lostConnectionUuid;
        // isEmpty is called directly, so orderId must not be null or this throws
        // NullPointerException. An empty string becomes null: "" is stored as null and, since Gson
        // skips null fields by default, "orderId" is then left out of the JSON, while "A12" is
        // kept unchanged.
        this.orderId = orderId.isEmpty() ? null : orderId;
        this.placeId = placeId;
        this.jid = jid;
        this.orderDetail = orderDetail;
        this.deliveryId = deliveryId;
        this.status = status;
        this.fromUuid = fromUuid;
        this.orderTable = orderTable;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.townMunicipality = townMunicipality;
        this.geolocation = geolocation;
        this.reference = reference;
        this.attachments = attachments;
        this.ordersGroup = ordersGroup;
        this.addresses = addresses;
        this.activityId = activityId;
        this.prepayment = prepayment;
        this.payerName = payerName;
        this.receiverName = receiverName;
        this.note = note;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from it changes this
     * order.
     */
    public List<AddressesOrdens> getAddresses() {
        return addresses;
    }

    public List<Attachments> getAttachments() {
        return attachments;
    }

    public String getDeliveryId() {
        return deliveryId;
    }

    /**
     * getFromUuid and isFromUuid both return this same flag.
     */
    public boolean getFromUuid() {
        return fromUuid;
    }

    public String getGeolocation() {
        return geolocation;
    }

    public String getJid() {
        return jid;
    }

    public String getLostConnectionUuid() {
        return lostConnectionUuid;
    }

    public String getNote() {
        return note;
    }

    public List<OrderDetail> getOrderDetail() {
        return orderDetail;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderTable() {
        return orderTable;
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

    public List<Prepayment> getPrepayment() {
        return prepayment;
    }

    public String getReceiverName() {
        return receiverName;
    }

    public String getReference() {
        return reference;
    }

    public String getStatus() {
        return status;
    }

    /**
     * timeZone has no constructor parameter, so this is null unless setTimeZone ran or the object
     * came from JSON containing "timeZone".
     */
    public String getTimeZone() {
        return timeZone;
    }

    public String getTownMunicipality() {
        return townMunicipality;
    }

    public boolean isFromUuid() {
        return fromUuid;
    }

    public boolean isOperator() {
        return operator;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
    }

    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
    }

    public void setAddresses(List<AddressesOrdens> addresses) {
        this.addresses = addresses;
    }

    public void setAttachments(List<Attachments> attachments) {
        this.attachments = attachments;
    }

    public void setDeliveryId(String deliveryId) {
        this.deliveryId = deliveryId;
    }

    public void setFromUuid(boolean fromUuid) {
        this.fromUuid = fromUuid;
    }

    public void setGeolocation(String geolocation) {
        this.geolocation = geolocation;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLostConnectionUuid(String lostConnectionUuid) {
        this.lostConnectionUuid = lostConnectionUuid;
    }

    public void setNote(String note) {
        this.note = note;
    }

    /**
     * Apart from JSON parsing, this is the only way to change the flag that isOperator reports.
     */
    public void setOperator(boolean operator) {
        this.operator = operator;
    }

    public void setOrderDetail(List<OrderDetail> orderDetail) {
        this.orderDetail = orderDetail;
    }

    /**
     * Stores the value as given, so unlike the constructor an empty string stays empty instead of
     * becoming null.
     */
    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderTable(String orderTable) {
        this.orderTable = orderTable;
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

    public void setPrepayment(List<Prepayment> prepayment) {
        this.prepayment = prepayment;
    }

    public void setReceiverName(String receiverName) {
        this.receiverName = receiverName;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The only setter for a field that the constructor leaves unset.
     */
    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public void setTownMunicipality(String townMunicipality) {
        this.townMunicipality = townMunicipality;
    }
}
