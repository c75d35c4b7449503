/*
 * A plain tag record holding a name and description, a timestamp, an installation id, a place id
 * and a creation time, all read and written through getters and setters.
 */
package com.belreto.en.RallaVikToDo.model;

public class Tag {

    private String name;
    private String description;
    /**
     * timestamp and createdAt are separate longs, and setting one leaves the other unchanged.
     */
    private long timestamp;
    private String installationId;
    private String placeId;
    private long createdAt;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getInstallationId() {
        return installationId;
    }

    public void setInstallationId(String installationId) {
        this.installationId = installationId;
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
