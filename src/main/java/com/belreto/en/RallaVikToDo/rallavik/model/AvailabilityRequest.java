package com.belreto.en.RallaVikToDo.rallavik.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a reservation availability check: the place activity, the zone detail, the start
 * date and the number of people.
 */
public class AvailabilityRequest {

    @SerializedName("activityId")
    @Expose
    private String activityId;
    @SerializedName("detailId")
    @Expose
    private String detailId;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("people")
    @Expose
    private String people;

    public AvailabilityRequest(String activityId, String detailId, String startDate, String people) {
        this.activityId = activityId;
        this.detailId = detailId;
        this.startDate = startDate;
        this.people = people;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getDetailId() {
        return detailId;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getPeople() {
        return people;
    }
}
