/*
 * Holds a token string, a platform string and a registration time, and exposes the same three
 * fields under second names for a student-place link. Both sets of accessors read and write the
 * same storage, so a value set through one is seen through the other.
 */
package com.belreto.en.RallaVikToDo.model;

public class DeviceToken {
    private String token;
    private String platform;
    private long registeredAt;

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

    /**
     * Stores the arguments as given, with no null checks.
     */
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

    // SchoolStudentPlaceTable's names for the same fields: a student's place link is made as
    // (student id, place id, time) and read back through getToken/getPlatform.
    public String getSchoolStudentId() {
        return token;
    }

    public void setSchoolStudentId(String schoolStudentId) {
        this.token = schoolStudentId;
    }

    public String getPlaceId() {
        return platform;
    }

    public void setPlaceId(String placeId) {
        this.platform = placeId;
    }

    /**
     * getCreatedAt and getRegisteredAt return the same long, so the two names can never hold
     * different times.
     */
    public long getCreatedAt() {
        return registeredAt;
    }

    public void setCreatedAt(long createdAt) {
        this.registeredAt = createdAt;
    }
}
