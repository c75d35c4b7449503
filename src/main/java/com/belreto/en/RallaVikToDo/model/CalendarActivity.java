package com.belreto.en.RallaVikToDo.model;

import java.util.Date;

/**
 * An event read from a device or Outlook calendar: id, title, description, start, end and
 * location.
 */
public class CalendarActivity {

    private String id;
    private String title;
    private String description;
    private Date startDate;
    private Date endDate;
    private String location;

    public CalendarActivity(String id, String title, String description, Date startDate, Date endDate, String location) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.startDate = startDate;
        this.endDate = endDate;
        this.location = location;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /** The event's name: its title. */
    public String getName() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getLocation() {
        return location;
    }
}
