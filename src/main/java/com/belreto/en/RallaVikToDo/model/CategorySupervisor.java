/*
 * Links a category id to a supervisor id, with creation and update times each kept as a string
 * plus a long interval, and serializes them to JSON. No constructor is declared, so every field
 * starts null or 0 and is filled through setters before toJSONObject is called.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class CategorySupervisor {
    private String categoryId;
    private String supervisorId;
    private String createdAt;
    private long createdAtTimeInterval;
    private String updatedAt;
    private long updatedAtTimeInterval;

    public String getCategoryId() {
        return categoryId;
    }

    public void setUpdatedAtTimeInterval(long updatedAtTimeInterval) {
        this.updatedAtTimeInterval = updatedAtTimeInterval;
    }

    public void setSupervisorId(String supervisorId) {
        this.supervisorId = supervisorId;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getSupervisorId() {
        return supervisorId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
    public long getUpdatedAtTimeInterval() {
        return updatedAtTimeInterval;
    }

    /**
     * Puts the ids first, then the update pair, then the creation pair. Null strings are left out
     * by put, while both intervals are always written, as 0 if never set. A JSONException is
     * logged and the partial object is returned.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CategoryID", getCategoryId());
            jsonObject.put("SupervisorID", getSupervisorId());
            jsonObject.put("UpdatedAt", getUpdatedAt());
            jsonObject.put("UpdatedAtTimeIntervalSince1970", getUpdatedAtTimeInterval());
            jsonObject.put("CreatedAt", getCreatedAt());
            jsonObject.put("CreatedAtTimeIntervalSince1970", getCreatedAtTimeInterval());
        } catch (JSONException e) {
            AppUtils.appendToLogFile("CategorySupervisor:getJSONObject:JSONException: " + e.getMessage());
        }
        return jsonObject;
    }

    public void setCreatedAtTimeInterval(long createdAtTimeInterval) {
        this.createdAtTimeInterval = createdAtTimeInterval;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getCreatedAtTimeInterval() {
        return createdAtTimeInterval;
    }
}
