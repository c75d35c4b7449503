package com.belreto.en.RallaVikToDo.model;

/**
 * Link of an activity to the card design made for it.
 */
public class DesignActivityModel {

    private String activityId;
    private String designId;
    private long updatedAt;

    public DesignActivityModel() {
    }

    public DesignActivityModel(String activityId, String designId, long updatedAt) {
        this.activityId = activityId;
        this.designId = designId;
        this.updatedAt = updatedAt;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDesignId() {
        return designId;
    }

    public void setDesignId(String designId) {
        this.designId = designId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
