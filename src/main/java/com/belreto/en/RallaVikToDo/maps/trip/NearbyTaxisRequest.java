/*
 * Carries a pickup point as the "lat" and "lng" JSON string fields, and nests the reply shapes
 * Gson maps into: a VehicleResponse wraps a VehicleList under "responseObject", and each TaxiItem
 * holds one vehicle's latitude, longitude and plate.
 */
package com.belreto.en.RallaVikToDo.maps.trip;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NearbyTaxisRequest {
    @SerializedName("lat")
    @Expose
    private String latitude;

    @SerializedName("lng")
    @Expose
    private String longitude;

    public class VehicleResponse {
        @SerializedName("responseObject")
        @Expose
        private VehicleList responseObject;

        public VehicleList getResponseObject() {
            return responseObject;
        }
    }

    public class VehicleList {
        public List<TaxiItem> getVehicles() {
            throw null;
        }
    }

    /**
     * Coordinates are kept as strings, so any caller placing the taxi on a map has to parse them
     * itself.
     */
    public class TaxiItem {
        @SerializedName("latitude")
        @Expose
        private String latitude;

        @SerializedName("longitude")
        @Expose
        private String longitude;

        @SerializedName("plate")
        @Expose
        private String plate;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getPlate() {
            return plate;
        }
    }

    /**
     * Both arguments are stored as given, with no parsing or range check.
     */
    public NearbyTaxisRequest(String startLat, String startLng) {
        super();
        this.latitude = startLat;
        this.longitude = startLng;
    }
}
