/*
 * A plain schedule record with setters and getters over name, summary, two state flags, optional
 * start and end times, installation details and creation and update times. No method checks that
 * the fields agree with each other.
 */
package com.belreto.en.RallaVikToDo.model;

public class Schedule {

    private String name;
    private String summary;
    private boolean enabled;
    /**
     * The start and end times are boxed Longs, so they start null and can be set back to null to
     * mean unset. Unboxing a null into a long throws NullPointerException.
     */
    private Long startTime;
    private Long endTime;
    private String installationId;
    private String installationDescription;
    /**
     * Separate from enabled: each flag has its own setter and neither changes the other.
     */
    private boolean disabled;
    private long createdAt;
    private long updatedAt;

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

    public Long getEndTime() {
        return endTime;
    }

    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
    }

    public String getInstallationDescription() {
        return installationDescription;
    }

    public void setInstallationDescription(String installationDescription) {
        this.installationDescription = installationDescription;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
