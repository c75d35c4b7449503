/*
 * EventBus event posted by PosponeActivity after an activity's dates were moved: the activity id,
 * its new start and end dates and the description entered.
 */
package com.belreto.en.RallaVikToDo.ui;

public class DatesPostponedEvent {
    public final String activityId;
    public final String startDate;
    public final String endDate;
    public final String description;

    public DatesPostponedEvent(String activityId, String startDate, String endDate, String description) {
        this.activityId = activityId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.description = description;
    }
}
