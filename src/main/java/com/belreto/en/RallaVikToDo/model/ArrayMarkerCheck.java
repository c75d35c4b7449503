/*
 * Wraps a MarkerCheck array together with a separate size count, and getJson turns both into JSON
 * through Gson, which writes the two instance fields markers and size.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import com.google.gson.Gson;

import java.util.Arrays;

@Keep
public class ArrayMarkerCheck {

    MarkerCheck[] markers;
    /**
     * Kept apart from markers.length: setMarkers does not update it and setSize does not resize
     * the array, so the two match only as long as the caller keeps them equal.
     */
    int size = 0;

    public ArrayMarkerCheck(int size) {
        this.markers = new MarkerCheck[size];
        this.size = size;
    }

    /**
     * Keeps the given array itself, so later writes to it show up here; a null array throws at
     * markers.length.
     */
    public ArrayMarkerCheck(MarkerCheck[] markers){
        this.markers = markers;
        this.size = markers.length;
    }

    public String getJson() {
        Gson gson = new Gson();
        return gson.toJson(this);
    }

    public MarkerCheck getMarker(int index) {
        return markers[index];
    }

    public MarkerCheck[] getMarkers() {
        return markers;
    }

    public int getSize() {
        return size;
    }

    public void setMarker(MarkerCheck marker, int index) {
        markers[index] = marker;
    }

    public void setMarkers(MarkerCheck[] markers) {
        this.markers = markers;
    }

    public void setSize(int size) {
        this.size = size;
    }

    @Override
    public String toString() {
        return "ArrayMarkerCheck{" +
                "markers=" + Arrays.toString(markers) +
                ", size=" + size +
                '}';
    }
}
