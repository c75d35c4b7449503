package com.belreto.en.RallaVikToDo.location;

import androidx.annotation.Keep;

import java.util.List;

/**
 * Nearby-search answer read by NearbyLocationsTask: each result's name, place id and position.
 */
@Keep
public class NearbyResults {
    public List<Result> results;

    @Keep
    public static class Result {
        public String name;
        public String place_id;
        public Geometry geometry;
    }

    @Keep
    public static class Geometry {
        public Location location;
    }

    @Keep
    public static class Location {
        public double lat;
        public double lng;
    }
}
