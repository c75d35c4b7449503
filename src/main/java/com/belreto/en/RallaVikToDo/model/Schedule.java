package com.belreto.en.RallaVikToDo.model;

/**
 * Schedule with boxed times, so a time not yet set is null rather than 0.
 */
public class Schedule {

    private String name;
    private String summary;
    private boolean enabled;
    /**
     * Has no getter; it is written only through setStartTime.
     */
    private Long startTime;
    private Long endTime;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getSummary() {
        return summary;
    }

    /**
     * Returns null until setEndTime is called; unboxing it to long would throw.
     */
    public Long getEndTime() {
        return endTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }
}
