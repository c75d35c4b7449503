/*
 * Link record tying an access permission ID to a place ID, with a boxed creation time that may be
 * null; it holds values only and has no behaviour.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

@Keep
public class AccessPermissionPlace {

    private String AccessPermissionID;
    private String PlaceID;
    private Long CreatedAt;

    public AccessPermissionPlace() {
    }

    public String getAccessPermissionID() {
        return AccessPermissionID;
    }

    public Long getCreatedAt() {
        return CreatedAt;
    }

    public String getPlaceID() {
        return PlaceID;
    }

    public void setAccessPermissionID(String accessPermissionID) {
        AccessPermissionID = accessPermissionID;
    }

    public void setCreatedAt(Long createdAt) {
        CreatedAt = createdAt;
    }

    public void setPlaceID(String placeID) {
        PlaceID = placeID;
    }

    /**
     * Unlike AccessPermission's constructor, neither ID is generated here; null or empty values
     * are stored as passed.
     */
    public AccessPermissionPlace(String AccessPermissionID, String PlaceID, Long CreatedAt) {
        this.AccessPermissionID = AccessPermissionID;
        this.PlaceID = PlaceID;
        this.CreatedAt = CreatedAt;
    }
}
