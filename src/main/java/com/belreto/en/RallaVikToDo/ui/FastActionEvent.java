package com.belreto.en.RallaVikToDo.ui;

/**
 * Event for a fast action on one activity: activity id, code, payload and extra, in the order
 * TasksFragment.DoFast reads them.
 */
public class FastActionEvent {
    public final String activityId;
    public final String code;
    public final String payload;
    public final String extra;

    public FastActionEvent(String activityId, String code, String payload, String extra) {
        this.activityId = activityId;
        this.code = code;
        this.payload = payload;
        this.extra = extra;
    }
}
