package com.belreto.en.RallaVikToDo.utils;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.model.Place;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds one polygon's points as places, as a derived LatLng list and as bounds.
 */
@Keep
public class PolygonControlVisits {

    private LatLngBounds latLngBounds;
    private String polygonUuid;
    private List<LatLng> latLngList;
    private List<Place> placeList;

    /**
     * Returns latlng bounds
     * @return latlng bounds
     */
    public LatLngBounds getLatLngBounds() {
        return latLngBounds;
    }

    /**
     * Returns list of latlng
     * @return list of latlng
     */
    public List<LatLng> getLatlngList() {
        return latLngList;
    }

    /**
     * Returns list place
     * @return list place
     */
    public List<Place> getPlaceList() {
        return placeList;
    }

    /**
     * Returns polygon uuid
     * @return polygon uuid
     */
    public String getPolygonUuid() {
        return polygonUuid;
    }

    /**
     * Set latlng bounds
     * @param latLngBounds
     */
    public void setLatLngBounds(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }

    /**
     * Set list place
     * @param placeList
     */
    public void setPlaceList(List<Place> placeList) {

        this.placeList = placeList;

        // A new list each call, so points from an earlier call never carry over.
        latLngList = new ArrayList<>();

        for (Place place : placeList) {
            latLngList.add(new LatLng(place.getLatitude(), place.getLongitude()));
        }
    }

    /**
     * Set polygon uuid
     * @param polygonUuid
     */
    public void setPolygonUuid(String polygonUuid) {
        this.polygonUuid = polygonUuid;
    }
}
