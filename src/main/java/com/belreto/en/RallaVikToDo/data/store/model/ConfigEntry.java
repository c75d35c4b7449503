/*
 * Holds one config row: a UUID key, a string value, and creation and update times in milliseconds
 * taken from AppUtils. Both constructors stamp the two times with the current clock, and
 * cursorToModel replaces them with the stored values.
 */
package com.belreto.en.RallaVikToDo.data.store.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

public class ConfigEntry {
    private String uuid = "";
    private String value = "";
    private long createdAt = AppUtils.currentTimeMillis();
    private long updatedAt = AppUtils.currentTimeMillis();

    public ConfigEntry() {

    }

    public ConfigEntry(String uuid, String value) {
        this.uuid = uuid;
        this.value = value;
        this.createdAt = AppUtils.currentTimeMillis();
        this.updatedAt = AppUtils.currentTimeMillis();

    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long created_at) {
        this.createdAt = created_at;
    }

    public void setUpdatedAt(long updated_at) {
        this.updatedAt = updated_at;
    }
}
