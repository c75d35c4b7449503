/*
 * Holds a card's display and scheduling data: title, description, place, priority, position, due
 * and sorting times as longs, start and end times as strings, a group name, a status, a note and
 * an archived flag. It has no JSON conversion. Only the full constructor supplies a fresh id when
 * it is given none.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class BovedaCard {
    private String activityId;
    private String title;
    private String description;
    private String placeId;
    private int priority;
    private int position;
    private long dueDate;
    private long sortingTime;
    private String startTime;
    private String endTime;
    private String groupName;
    private int status;
    private String note;
    /**
     * Both flags start false under either constructor, because field initializers run before the
     * constructor body.
     */
    private boolean archived = false;
    private boolean flagged = false;

    /**
     * Leaves activityId null, so getBovedaCardID returns null until setActivityId is called.
     */
    public BovedaCard() {

    }

    public String getDescription() {
        return description;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPlaceId() {
        return placeId;
    }

    public long getDueDate() {
        return dueDate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public long getSortingTime() {
        return sortingTime;
    }

    public String getNote() {
        return note;
    }

    /** The card's number, stored in the Number column (the note). */
    public String getNumber() {
        return note;
    }

    /** The card's id, stored in the BovedaCardID column (the activity id). */
    public String getBovedaCardID() {
        return activityId;
    }

    public int getPosition() {
        return position;
    }

    public int getPriority() {
        return priority;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getStatus() {
        return status;
    }

    public boolean isArchived() {
        return archived;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setSortingTime(long sortingTime) {
        this.sortingTime = sortingTime;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setDueDate(long dueDate) {
        this.dueDate = dueDate;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * An empty activityId is replaced by AppUtils.randomUuid(). So passing "" creates a new card,
     * while passing a stored id rebuilds an existing one. A null activityId throws
     * NullPointerException at isEmpty(). The other arguments are stored as given, with no range
     * checks on priority, position or status.
     */
    public BovedaCard(String activityId, String title, String description, String placeId, int priority, int position, long dueDate, long sortingTime, String startTime, String endTime, String groupName, int status, String note) {
        this.activityId = activityId.isEmpty() ? AppUtils.randomUuid() : activityId;
        this.title = title;
        this.description = description;
        this.placeId = placeId;
        this.priority = priority;
        this.position = position;
        this.dueDate = dueDate;
        this.sortingTime = sortingTime;
        this.startTime = startTime;
        this.endTime = endTime;
        this.groupName = groupName;
        this.status = status;
        this.note = note;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }
    public void setArchived(boolean archived) {
        this.archived = archived;
    }


}
