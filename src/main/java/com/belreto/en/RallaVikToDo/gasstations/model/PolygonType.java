/*
 * Gson wrapper for a polygon type id, which BusinessChildViewHolder compares with "EST" to choose
 * the gas-station icon.
 */
package com.belreto.en.RallaVikToDo.gasstations.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PolygonType {

    @SerializedName("polygonTypeId")
    @Expose
    private String polygonTypeId;

    public String getPolygonTypeId() {
        return polygonTypeId;
    }


}
