package com.belreto.en.RallaVikToDo.events;

/**
 * Posted when an activity changes; carries its id and start date (either may be empty).
 */
public class ActivityUpdatedEvent {

    private String activityId;
    private String startDate;

    public ActivityUpdatedEvent(String activityId, String startDate) {
        this.activityId = activityId;
        this.startDate = startDate;
    }

    public String getActivityId() {
        return activityId;
    }

    /** The id of the updated activity. */
    public String getActivity() {
        return activityId;
    }

    public String getStartDate() {
        return startDate;
    }
}
