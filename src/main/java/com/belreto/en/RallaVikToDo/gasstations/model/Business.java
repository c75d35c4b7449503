/*
 * Gson model of one business received as JSON. It holds a name and description under the keys
 * nombre and descripcion, plus its devices, place affiliations, polygon type and posPlaceId.
 * BusinessExpandableAdapter makes one group per business and one child row per entry in its
 * devices list.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.belreto.en.RallaVikToDo.rallavik.model.PlaceAffiliation;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Business {

    @SerializedName("nombre")
    @Expose
    private String name;
    @SerializedName("descripcion")
    @Expose
    private String description;
    /**
     * Left null when absent from the JSON; setDevices can replace it, and the adapter reads it
     * again on each count and bind.
     */
    @SerializedName("devices")
    @Expose
    private List<Device> devices;
    @SerializedName("affiliationLst")
    @Expose
    private List<PlaceAffiliation> affiliationList;

    @SerializedName("polygonType")
    @Expose
    private PolygonType polygonType;

    @SerializedName("posPlaceId")
    @Expose
    private String posPlaceId;

    public void setDevices(List<Device> devices) {
        this.devices = devices;
    }

    public String getDescription() {
        return description;
    }

    public List<Device> getDevices() {
        return devices;
    }

    public String getName() {
        return name;
    }

    public PolygonType getPolygonType() {
        return polygonType;
    }

    public String getPosPlaceId() {
        return posPlaceId;
    }

    public List<PlaceAffiliation> getAffiliationList() {
        return affiliationList;
    }
}
