/*
 * Holds one key and value pair with creation and update times taken from
 * AppUtils.currentTimeMillis. Key and value start empty, and every field can be replaced through
 * its setter.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class Record {
    private String key = "";
    private String value = "";
    private long createdAt = AppUtils.currentTimeMillis();
    private long updatedAt = AppUtils.currentTimeMillis();

    public Record() {
        // One clock reading is used for both times, so a new Record always has createdAt equal to
        // updatedAt; the two separate field-initializer calls would not guarantee this.
        long now = AppUtils.currentTimeMillis();
        this.key = "";
        this.value = "";
        this.createdAt = now;
        this.updatedAt = now;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
