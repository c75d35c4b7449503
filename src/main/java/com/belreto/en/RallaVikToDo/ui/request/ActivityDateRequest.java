package com.belreto.en.RallaVikToDo.ui.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the call that moves an activity to a new start date.
 */
public class ActivityDateRequest {
    @SerializedName("activityId")
    private String activityId;

    @SerializedName("startDate")
    private String startDate;

    public ActivityDateRequest(String activityId, String startDate) {
        this.activityId = activityId;
        this.startDate = startDate;
    }
}
