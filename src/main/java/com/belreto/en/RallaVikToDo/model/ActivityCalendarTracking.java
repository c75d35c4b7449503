/*
 * Collects the fields of one calendar entry through setters and turns them into an org.json object
 * with toJson. The class has no getters, so toJson is how the values leave the object.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityCalendarTracking {

    private String eventId;
    private String description;
    private String eventDate;
    private String endsOn;
    private boolean wholeDay;
    private String icon;
    private String color;
    private String location;
    private String activityType;
    private String htmlContent;


    public void setWholeDay(boolean wholeDay) {
        this.wholeDay = wholeDay;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndsOn(String endsOn) {
        this.endsOn = endsOn;
    }

    public void setEventDate(String eventDate) {
        this.eventDate = eventDate;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setHtmlContent(String htmlContent) {
        this.htmlContent = htmlContent;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    /**
     * Builds a new object on each call, so changes made after a call are not reflected in JSON
     * already returned.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json drops a key whose value is null, so any unset string is left out of the
            // object rather than written as null.
            json.put("eventId", eventId);
            json.put("description", description);
            json.put("eventDate", eventDate);
            json.put("endsOn", endsOn);
            json.put("wholeDay", wholeDay);
            json.put("icon", icon);
            json.put("color", color);
            json.put("location", location);
            json.put("activityType", activityType);
            // The key here is HTMLContent, which differs in case from the field name.
            json.put("HTMLContent", htmlContent);
        } catch (JSONException e) {
            // A JSONException ends the remaining puts. The message is logged, and the partly
            // filled object is still returned.
            AppUtils.appendToLogFile("ActivityCalendarTracking:getJSONObject:JSONException: " + e.getMessage());
        }

        return json;
    }
}
