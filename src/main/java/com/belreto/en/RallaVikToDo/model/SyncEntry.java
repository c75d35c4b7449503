package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

/**
 * A stored key entry: id, name, phone and email slots, a deleted flag and its time stamps.
 */
public class SyncEntry {

    private String id;
    private String name;
    private String phone;
    private String email;
    private boolean deleted;
    private long createdAt;
    private long updatedAt;

    public SyncEntry() {
    }

    /** An empty id gets a new UUID. */
    public SyncEntry(String id, String name, String phone, String email, boolean deleted) {
        this.id = id.isEmpty() ? AppUtils.randomUuid() : id;
        this.name = name;
        this.phone = phone;
        this.email = email;
        this.deleted = deleted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
