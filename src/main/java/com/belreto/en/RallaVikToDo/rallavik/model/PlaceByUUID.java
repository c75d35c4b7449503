/*
 * Holds the result of looking up a place, as Gson reads it from JSON. It carries ids for the
 * place, order, reservation and activity, an orders-group value, and two flags, payAtTheEnd and
 * groupable. It also holds a list of geofence points, geolocation and deliveries strings, the
 * table as an OrderReservation.TableOrder, and a list of ResponseListItemRestaurant entries taken
 * from the activityListItems key. Every field is exposed and tied to its JSON key, and the getters
 * and setters store and return values unchanged.
 */
package com.belreto.en.RallaVikToDo.rallavik.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class PlaceByUUID implements Serializable
{
    @Expose
    @SerializedName("ordersGroup")
    private String ordersGroup;

    /**
     * This is a primitive, so a missing payAtTheEnd key leaves it false. Gson also leaves it false
     * for a JSON null, because it does not write null into primitive fields. groupable follows the
     * same rule.
     */
    @Expose
    @SerializedName("payAtTheEnd")
    private boolean payAtTheEnd;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("groupable")
    private boolean groupable;

    @Expose
    @SerializedName("orderId")
    private String orderId;

    /**
     * The list element type is GeofencePoint; its JSON keys decide what Gson fills from
     * "geofences".
     */
    @Expose
    @SerializedName("geofences")
    private List<GeofencePoint> geofences;

    @Expose
    @SerializedName("reservationId")
    private String reservationId;

    @Expose
    @SerializedName("activityId")
    private String activityId;

    /**
     * deliveries is a single String, so the JSON value must be a string, or a number or boolean
     * that Gson turns into text. An array or object under this key makes the whole parse throw.
     * geolocation follows the same rule.
     */
    @Expose
    @SerializedName("deliveries")
    private String deliveries;

    /**
     * This reuses the TableOrder shape from OrderReservation, so the same zoneId, tableId,
     * operator and name keys are read here.
     */
    @Expose
    @SerializedName("table")
    private OrderReservation.TableOrder table;

    public boolean isGroupable() {
        return groupable;
    }

    public boolean isPayAtTheEnd() {
        return payAtTheEnd;
    }

    /**
     * The Java name listItemRestaurants differs from the JSON key activityListItems. Renaming the
     * field is harmless, but changing the annotation changes which key fills it.
     */
    @Expose
    @SerializedName("activityListItems")
    private List<ResponseListItemRestaurant> listItemRestaurants;

    @Expose
    @SerializedName("placeId")
    private String placeId;

    @Expose
    @SerializedName("geolocation")
    private String geolocation;


    public String getActivityId() {
        return activityId;
    }

    public String getDeliveries() {
        return deliveries;
    }

    public List<GeofencePoint> getGeofences() {
        return geofences;
    }

    public String getGeolocation() {
        return geolocation;
    }

    public List<ResponseListItemRestaurant> getListItemRestaurants() {
        return listItemRestaurants;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrdersGroup() {
        return ordersGroup;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getReservationId() {
        return reservationId;
    }

    public OrderReservation.TableOrder getTable() {
        return table;
    }

    public String getType() {
        return type;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setDeliveries(String deliveries) {
        this.deliveries = deliveries;
    }

    public void setGeofences(List<GeofencePoint> geofences) {
        this.geofences = geofences;
    }

    public void setGeolocation(String geolocation) {
        this.geolocation = geolocation;
    }

    public void setGroupable(boolean groupable) {
        this.groupable = groupable;
    }

    public void setListItemRestaurants(List<ResponseListItemRestaurant> listItemRestaurants) {
        this.listItemRestaurants = listItemRestaurants;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrdersGroup(String ordersGroup) {
        this.ordersGroup = ordersGroup;
    }

    public void setPayAtTheEnd(boolean payAtTheEnd) {
        this.payAtTheEnd = payAtTheEnd;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setTable(OrderReservation.TableOrder table) {
        this.table = table;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Each entry links an item and a list, by id and by name, to an activity, and carries its own
     * id. Instances come from the activityListItems array.
     */
    @Keep
    public class ResponseListItemRestaurant implements Serializable
    {
        @Expose
        @SerializedName("activityId")
        private String activityId;

        @Expose
        @SerializedName("itemId")
        private String itemId;

        @Expose
        @SerializedName("listId")
        private String listId;

        @Expose
        @SerializedName("itemName")
        private String itemName;

        @Expose
        @SerializedName("listName")
        private String listName;

        @Expose
        @SerializedName("id")
        private String id;

        public String getActivityId() {
            return activityId;
        }

        public String getId() {
            return id;
        }

        public String getItemId() {
            return itemId;
        }

        public String getItemName() {
            return itemName;
        }

        public String getListId() {
            return listId;
        }

        public String getListName() {
            return listName;
        }

        public void setActivityId(String activityId) {
            this.activityId = activityId;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public void setItemName(String itemName) {
            this.itemName = itemName;
        }

        public void setListId(String listId) {
            this.listId = listId;
        }

        public void setListName(String listName) {
            this.listName = listName;
        }
    }
}
