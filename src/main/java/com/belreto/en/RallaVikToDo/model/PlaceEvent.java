package com.belreto.en.RallaVikToDo.model;

import org.json.JSONArray;

/**
 * A place picked in the web app: address, comment, id, flags, photos, static map, title and
 * coordinates, as the page sends them.
 */
public class PlaceEvent {

    private String address;
    private String comment;
    private int id;
    private boolean located;
    private boolean myLocation;
    private JSONArray photos;
    private String staticMap;
    private String staticMapURL;
    private String title;
    private double latitude;
    private double longitude;

    public PlaceEvent(String address, String comment, int id, boolean located, boolean myLocation, JSONArray photos, String staticMap, String staticMapURL, String title, double latitude, double longitude) {
        this.address = address;
        this.comment = comment;
        this.id = id;
        this.located = located;
        this.myLocation = myLocation;
        this.photos = photos;
        this.staticMap = staticMap;
        this.staticMapURL = staticMapURL;
        this.title = title;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public String getComment() {
        return comment;
    }

    public int getId() {
        return id;
    }

    public boolean isLocated() {
        return located;
    }

    public boolean isMyLocation() {
        return myLocation;
    }

    public JSONArray getPhotos() {
        return photos;
    }

    public String getStaticMap() {
        return staticMap;
    }

    public String getStaticMapURL() {
        return staticMapURL;
    }

    public String getTitle() {
        return title;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** The line shown under the address: the place's comment. */
    public String getCity() {
        return comment;
    }
}
