/*
 * Describes one access permission granted to a user, identified by a JID and a full name, with a
 * week day, a day hour, an optional expiration time, a disabled flag, and creation and update
 * times. Everything is plain get/set except the full constructor, which generates the permission
 * ID when it receives an empty one. The time fields are boxed Longs and the flag is a boxed
 * Boolean, so each of them can be null, unlike the two int fields.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

@Keep
public class AccessPermission {

    private String AccessPermissionID;
    private String PermissionUserJID;
    private String PermissionUserFullName;
    /**
     * Primitive int with no range check here, so it reads 0 until set.
     */
    private int PermissionWeekDay;
    private int PermissionDayHour;
    private Long PermissionExpirationDate;
    /**
     * Boxed Boolean: it is null after the no-argument constructor, and unboxing getDisabled() into
     * a boolean then throws NullPointerException.
     */
    private Boolean IsDisabled;
    private Long UpdatedAt;
    private Long CreatedAt;

    public AccessPermission() {
    }

    public String getAccessPermissionID() {
        return AccessPermissionID;
    }

    public Long getCreatedAt() {
        return CreatedAt;
    }

    /**
     * Returns the boxed value, which may be null.
     */
    public Boolean getDisabled() {
        return IsDisabled;
    }

    public int getPermissionDayHour() {
        return PermissionDayHour;
    }

    public Long getPermissionExpirationDate() {
        return PermissionExpirationDate;
    }

    public String getPermissionUserFullName() {
        return PermissionUserFullName;
    }

    public String getPermissionUserJID() {
        return PermissionUserJID;
    }

    public int getPermissionWeekDay() {
        return PermissionWeekDay;
    }

    public Long getUpdatedAt() {
        return UpdatedAt;
    }

    public void setAccessPermissionID(String accessPermissionID) {
        AccessPermissionID = accessPermissionID;
    }

    public void setCreatedAt(Long createdAt) {
        CreatedAt = createdAt;
    }

    public void setDisabled(Boolean disabled) {
        IsDisabled = disabled;
    }

    public void setPermissionDayHour(int permissionDayHour) {
        PermissionDayHour = permissionDayHour;
    }

    public void setPermissionExpirationDate(Long permissionExpirationDate) {
        PermissionExpirationDate = permissionExpirationDate;
    }

    public void setPermissionUserFullName(String permissionUserFullName) {
        PermissionUserFullName = permissionUserFullName;
    }

    public void setPermissionUserJID(String permissionUserJID) {
        PermissionUserJID = permissionUserJID;
    }

    public void setPermissionWeekDay(int permissionWeekDay) {
        PermissionWeekDay = permissionWeekDay;
    }

    public void setUpdatedAt(Long updatedAt) {
        UpdatedAt = updatedAt;
    }

    public AccessPermission(String AccessPermissionID, String PermissionUserJID, String PermissionUserFullName,
                            int PermissionWeekDay, int PermissionDayHour, Long PermissionExpirationDate,
                            Boolean IsDisabled, Long UpdatedAt, Long CreatedAt) {
        // AccessPermissionID must be non-null because isEmpty() is called on it; an empty string
        // becomes a new AppUtils.randomUuid() value, while the other arguments, including null
        // ones, are stored unchanged.
        this.AccessPermissionID = AccessPermissionID.isEmpty() ? AppUtils.randomUuid() : AccessPermissionID;
        this.PermissionUserJID = PermissionUserJID;
        this.PermissionUserFullName = PermissionUserFullName;
        this.PermissionWeekDay = PermissionWeekDay;
        this.PermissionDayHour = PermissionDayHour;
        this.PermissionExpirationDate = PermissionExpirationDate;
        this.IsDisabled = IsDisabled;
        this.UpdatedAt = UpdatedAt;
        this.CreatedAt = CreatedAt;
    }
}
