/*
 * A Gson record linking an activity, a place, an organization and a polygon uuid. It has only
 * setters, so app code fills it and Gson reads the private fields by reflection.
 */
package com.belreto.en.RallaVikToDo.replicate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PolygonPlaceRecord {

    @SerializedName("activityId")
    @Expose
    private String activityId;

    @SerializedName("placeId")
    @Expose
    private String placeId;

    /**
     * Because this is a primitive long, an unset organization is written as 0 rather than left
     * out.
     */
    @SerializedName("organizationId")
    @Expose
    private long organizationId;

    @SerializedName("polygonUuid")
    @Expose
    private String polygonUuid;

    public void setOrganizationId(long organizationId) {
        this.organizationId = organizationId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setPolygonUuid(String polygonUuid) {
        this.polygonUuid = polygonUuid;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
