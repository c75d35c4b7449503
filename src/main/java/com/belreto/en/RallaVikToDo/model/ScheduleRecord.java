/*
 * Mutable record with a name, count, record id, title, note, enabled and hidden flags, and
 * optional start and end times. Setters store values unchanged; only count, name, record id and
 * end time have getters.
 */
package com.belreto.en.RallaVikToDo.model;

public class ScheduleRecord
{
    /**
     * Boxed Long, so an unset time stays null rather than 0; unboxing a null getEndTime() into a
     * long throws NullPointerException.
     */
    private Long startTime;
    private Long endTime;

    private String name;
    private int count;
    private boolean enabled;
    private boolean hidden;
    private String recordId;
    private String title;
    private String note;

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public Long getEndTime() {
        return endTime;
    }
}
