package com.belreto.en.RallaVikToDo.events;

/**
 * Posted when a place is linked to an activity; carries the activity id, place id and place name.
 */
public class TaskRefreshEvent {

    private String activityId;
    private String placeId;
    private String placeName;

    public TaskRefreshEvent(String activityId, String placeId) {
        this.activityId = activityId;
        this.placeId = placeId;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceName() {
        return placeName;
    }
}
