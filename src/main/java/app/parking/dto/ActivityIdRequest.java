/*
 * Wraps one activity id so Gson writes it as {"ActivityId": ...}.
 */
package app.parking.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivityIdRequest {

    @Expose
    @SerializedName("ActivityId")
    private String activityId;

    public ActivityIdRequest(String activityId) {
        this.activityId = activityId;
    }
}
