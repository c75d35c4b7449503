package com.belreto.en.RallaVikToDo.model;

/**
 * Push token with its platform and registration time.
 */
public class DeviceToken {
    private String token;
    private String platform;
    private long registeredAt;
    private String schoolStudentId;
    private String placeId;
    private long createdAt;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }

    public DeviceToken() {

    }

    public DeviceToken(String token, String platform, long registeredAt) {
        this.token = token;
        this.platform = platform;
        this.registeredAt = registeredAt;
    }

    public long getRegisteredAt() {
        return registeredAt;
    }

    public String getPlatform() {
        return platform;
    }

    public void setRegisteredAt(long registeredAt) {
        this.registeredAt = registeredAt;
    }

    public String getSchoolStudentId() {
        return schoolStudentId;
    }

    public void setSchoolStudentId(String schoolStudentId) {
        this.schoolStudentId = schoolStudentId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
