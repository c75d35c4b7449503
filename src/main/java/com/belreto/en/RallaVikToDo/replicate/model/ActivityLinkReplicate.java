/*
 * Holds a link from one activity to a dependent activity inside an organization, with start and
 * end dates and a supervisor id, all kept as strings. The constructor is the only place the fields
 * are set, so an instance is built once and then written out by Gson. The @SerializedName and
 * @Expose pair on each field fixes its JSON key.
 */
package com.belreto.en.RallaVikToDo.replicate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityLinkReplicate {

    @SerializedName("activityId")
    @Expose
    private String activityId;
    @SerializedName("dependentActivityId")
    @Expose
    private String dependentActivityId;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("organizationId")
    @Expose
    private String organizationId;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("supervisorId")
    @Expose
    private String supervisorId;

    /**
     * The arguments come in alphabetical key order. The date strings are stored as passed, so
     * their format is whatever the caller supplies.
     */
    public ActivityLinkReplicate(String activityId, String dependentActivityId, String endDate, String organizationId, String startDate, String supervisorId) {
        this.activityId = activityId;
        this.dependentActivityId = dependentActivityId;
        this.endDate = endDate;
        this.organizationId = organizationId;
        this.startDate = startDate;
        this.supervisorId = supervisorId;
    }

}
