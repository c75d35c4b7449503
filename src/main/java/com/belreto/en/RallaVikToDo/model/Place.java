/*
 * Represents a saved place: coordinates, radius, address, marker colour tag, flags and an update
 * stamp. The full constructor fills a new place and supplies an identifier when given an empty
 * one. getJSONObject writes every field under a PascalCase key, and toString prints them all for
 * logs. Serializable lets the object go through Java serialization, and @Keep protects it from
 * code shrinking.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

@Keep
public class Place implements Serializable {

    private String placeID;
    private String googlePlaceID;
    private int placeTypeID;
    private String userID;
    private String name;
    private String formattedAddress;
    private double latitude;
    private double longitude;
    private float radius;
    private int markerColorTag;
    private boolean isFavorite;
    private boolean isDisabled;
    private boolean synced;
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;
    /**
     * anchorPointID is not a constructor parameter, so it stays null after either constructor
     * until setAnchorPointID is called. While it is null, the AnchorPointID key is left out of the
     * JSON.
     */
    private String anchorPointID;

    /**
     * Leaves placeID null, since only the full constructor generates an identifier.
     */
    public Place(){

    }

    public String getAnchorPointID() {
        return anchorPointID;
    }

    public String getFormattedAddress() {
        return formattedAddress;
    }

    public String getGooglePlaceID() {
        return googlePlaceID;
    }

    /**
     * Builds a fresh object per call. Latitude, longitude and radius go through put with a double,
     * which throws JSONException for NaN or infinite values. The catch then logs through
     * AppUtils.appendToLogFile and returns what was filled so far: a NaN latitude, for example,
     * keeps PlaceID through FormattedAddress and drops Latitude and every later key. Null strings
     * are left out, because org.json's put removes a key whose value is null.
     */
    public JSONObject getJSONObject(){
        JSONObject jo =  new JSONObject();

        try {
            jo.put("PlaceID",placeID);
            jo.put("GooglePlaceID",googlePlaceID);
            jo.put("PlaceTypeID",placeTypeID);
            jo.put("AnchorPointID",anchorPointID);
            jo.put("UserID",userID);
            jo.put("Name",name);
            jo.put("FormattedAddress",formattedAddress);
            jo.put("Latitude",latitude);
            jo.put("Longitude",longitude);
            jo.put("Radius",radius);
            jo.put("MarkerColorTag",markerColorTag);
            jo.put("IsFavorite",isFavorite);
            jo.put("IsDisabled",isDisabled);
            jo.put("Synced",synced);
            jo.put("UpdatedAt",updatedAt);
            jo.put("UpdatedAtTimeIntervalSince1970",updatedAtTimeIntervalSince1970);

        } catch (JSONException e) {
            AppUtils.appendToLogFile("Place:getJSONObject:JSONException: "+ e.getMessage());
        }

        return jo;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getMarkerColorTag() {
        return markerColorTag;
    }

    public String getName() {
        return name;
    }

    public String getPlaceID() {
        return placeID;
    }

    public int getPlaceTypeID() {
        return placeTypeID;
    }

    public float getRadius() {
        return radius;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    public boolean isSynced() {
        return synced;
    }

    public void setAnchorPointID(String anchorPointID) {
        this.anchorPointID = anchorPointID;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public void setFavorite(boolean favorite) {
        isFavorite = favorite;
    }

    public void setFormattedAddress(String formattedAddress) {
        this.formattedAddress = formattedAddress;
    }

    public void setGooglePlaceID(String googlePlaceID) {
        this.googlePlaceID = googlePlaceID;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setMarkerColorTag(int markerColorTag) {
        this.markerColorTag = markerColorTag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPlaceID(String placeID) {
        this.placeID = placeID;
    }

    public void setPlaceTypeID(int placeTypeID) {
        this.placeTypeID = placeTypeID;
    }

    public void setRadius(float radius) {
        this.radius = radius;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    /**
     * Wraps each string field in single quotes even when it is null, so a null placeID prints as
     * placeID='null' and looks the same as the literal string "null".
     */
    @Override
    public String toString() {
        return "Place{" +
                "placeID='" + placeID + '\'' +
                ", googlePlaceID='" + googlePlaceID + '\'' +
                ", placeTypeID=" + placeTypeID +
                ", userID='" + userID + '\'' +
                ", name='" + name + '\'' +
                ", formattedAddress='" + formattedAddress + '\'' +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                ", radius=" + radius +
                ", markerColorTag=" + markerColorTag +
                ", isFavorite=" + isFavorite +
                ", isDisabled=" + isDisabled +
                ", synced=" + synced +
                ", updatedAt='" + updatedAt + '\'' +
                ", updatedAtTimeIntervalSince1970=" + updatedAtTimeIntervalSince1970 +
                ", anchorPointID='" + anchorPointID + '\'' +
                '}';
    }

    /**
     * Every argument is stored as given except placeID. anchorPointID is not among the parameters.
     */
    public Place(String placeID,
                 String googlePlaceID,
                 int placeTypeID,
                 String userID,
                 String name,
                 String formattedAddress,
                 double latitude,
                 double longitude,
                 float radius,
                 int markerColorTag,
                 boolean isFavorite,
                 boolean isDisabled,
                 boolean synced,
                 String updatedAt,
                 long updatedAtTimeIntervalSince1970
    ) {
        // placeID must not be null, since calling isEmpty on null throws NullPointerException. An
        // empty string is replaced by AppUtils.randomUuid(), so new Place("", ...) gets a
        // generated ID while new Place("p1", ...) keeps "p1".
        this.placeID = placeID.isEmpty() ? AppUtils.randomUuid() : placeID;
        this.googlePlaceID = googlePlaceID;
        this.placeTypeID = placeTypeID;
        this.userID = userID;
        this.name = name;
        this.formattedAddress = formattedAddress;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
        this.markerColorTag = markerColorTag;
        this.isFavorite = isFavorite;
        this.isDisabled = isDisabled;
        this.synced = synced;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

}
