/*
 * Describes one place as read from JSON by Gson: its address, opening hours, business line,
 * deliveries, distance, geodata, contact details, tags and service types, plus a local favorite
 * flag. It implements Serializable so a whole instance can go through Java serialization, and
 * every field has a getter and a setter.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.rallavik.model.DeliveryWrapper;
import com.belreto.en.RallaVikToDo.rallavik.model.TaggedItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization succeeds only if the runtime lists and their DeliveryWrapper and TaggedItem
 * elements are serializable too; otherwise writeObject throws NotSerializableException.
 */
@Keep
public class PlacesApiResponse implements Serializable {

    @Expose
    @SerializedName(value = "address")
    private String address;

    /**
     * The JSON key openHours lands in the field named available, so getAvailable and setAvailable
     * carry the opening-hours text.
     */
    @Expose
    @SerializedName(value = "openHours")
    private String available;

    @Expose
    @SerializedName("businessLine")
    private String businessLine;

    @Expose
    @SerializedName("costIcon")
    private String costIcon;

    /**
     * List fields stay null when their key is absent, so callers must check them before iterating.
     */
    @Expose
    @SerializedName("deliveries")
    private List<DeliveryWrapper> deliveries;

    @Expose
    @SerializedName(value = "description")
    private String description;

    /**
     * Gson uses the implicit no-argument constructor here, so this initializer runs first and a
     * response without distance keeps 0.
     */
    @Expose
    @SerializedName("distance")
    private int distance = 0;

    @Expose
    @SerializedName(value = "geofence")
    private String geofence;

    /**
     * Geofence and geolocation are held as plain strings; their format is not checked here.
     */
    @Expose
    @SerializedName("geolocation")
    private String geolocation;

    @Expose
    @SerializedName("logo")
    private String logo;

    @Expose
    @SerializedName(value = "phone")
    private String phone;

    /**
     * The JSON key displayName fills placeDisplayName, and the key tags fills placeTagView below.
     */
    @Expose
    @SerializedName(value = "displayName")
    private String placeDisplayName;

    @Expose
    @SerializedName("placeId")
    private String placeId;

    @Expose
    @SerializedName("tags")
    private List<TaggedItem> placeTagView;

    /**
     * Rating is kept as a raw string; no numeric parsing happens here.
     */
    @Expose
    @SerializedName("rating")
    private String rating;

    @Expose
    @SerializedName("serviceTypes")
    private List<String> serviceTypes;

    @Expose
    @SerializedName(value = "type")
    private String type;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    private boolean favorito = false;

    public String getAddress() {
        return address;
    }

    public String getAvailable() {
        return available;
    }

    public String getBusinessLine() {
        return businessLine;
    }

    public String getCostIcon() {
        return costIcon;
    }

    public List<DeliveryWrapper> getDeliveries() {
        return deliveries;
    }

    public String getDescription() {
        return description;
    }

    public int getDistance() {
        return distance;
    }

    public String getGeofence() {
        return geofence;
    }

    public String getGeolocation() {
        return geolocation;
    }

    public String getLogo() {
        return logo;
    }

    public String getPhone() {
        return phone;
    }

    public String getPlaceDisplayName() {
        return placeDisplayName;
    }

    public String getPlaceId() {
        return placeId;
    }

    public List<TaggedItem> getPlaceTagView() {
        return placeTagView;
    }

    public String getRating() {
        return rating;
    }

    public List<String> getServiceTypes() {
        return serviceTypes;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isFavorito() {
        return favorito;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAvailable(String available) {
        this.available = available;
    }

    public void setBusinessLine(String businessLine) {
        this.businessLine = businessLine;
    }

    public void setCostIcon(String costIcon) {
        this.costIcon = costIcon;
    }

    public void setDeliveries(List<DeliveryWrapper> deliveries) {
        this.deliveries = deliveries;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFavorito(boolean favorito) {
        this.favorito = favorito;
    }

    public void setGeofence(String geofence) {
        this.geofence = geofence;
    }

    public void setGeolocation(String geolocation) {
        this.geolocation = geolocation;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPlaceDisplayName(String placeDisplayName) {
        this.placeDisplayName = placeDisplayName;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPlaceTagView(List<TaggedItem> placeTagView) {
        this.placeTagView = placeTagView;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setServiceTypes(List<String> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
