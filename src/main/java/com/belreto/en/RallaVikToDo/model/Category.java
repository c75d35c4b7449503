/*
 * A plain data holder for one category record, with twenty private fields set through the full
 * constructor or one by one through setters after the no-argument constructor. No method reads or
 * changes more than one field, so the class enforces no rules between fields, such as the string
 * and numeric update times agreeing. The one piece of logic is in the full constructor, which
 * replaces an empty category id with a generated UUID. Because the class is Serializable, standard
 * Java serialization writes every one of these fields.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.io.Serializable;

@Keep
public class Category implements Serializable {

    /**
     * Stays as given unless the full constructor sees an empty string, in which case it holds a
     * value from AppUtils.randomUuid().
     */
    private String categoryId;
    private String activityId;
    private String userId;
    private String name;
    private String description;
    private String icon;
    private int activityType;
    private boolean isProject;
    /**
     * A plain float with no range check in the constructor or setter, so callers decide the scale
     * used.
     */
    private float projectProgress;
    private boolean canCaptureInfo;
    private boolean isErasable;
    private boolean inAppPurchasing;
    private boolean requiresConfirmation;
    private boolean isDisabled;
    private int sorting;
    private boolean synced;
    private int entryType;
    private boolean wasRead;
    /**
     * Kept separately from updatedAtTimeIntervalSince1970, and neither setter updates the other,
     * so callers must set both to keep them matching.
     */
    private String updatedAt;
    private long updatedAtTimeIntervalSince1970;

    public Category() {

    }

    /**
     * Stores every argument as given except categoryId: an empty string ("") is replaced by
     * AppUtils.randomUuid(), and any other value, such as "abc", is kept. categoryId must not be
     * null, because isEmpty() is called on it and a null argument throws NullPointerException.
     * Null for any other String argument is stored as is.
     */
    public Category(String categoryId, String activityId, String userId, String name, String description, String icon, int activityType, boolean isProject, float projectProgress, boolean canCaptureInfo, boolean isErasable, boolean inAppPurchasing, boolean requiresConfirmation, boolean isDisabled, int sorting, boolean synced, int entryType, boolean wasRead, String updatedAt, long updatedAtTimeIntervalSince1970) {
        this.categoryId = categoryId.isEmpty() ? AppUtils.randomUuid() : categoryId;
        this.activityId = activityId;
        this.userId = userId;
        this.name = name;
        this.description = description;
        this.icon = icon;
        this.activityType = activityType;
        this.isProject = isProject;
        this.projectProgress = projectProgress;
        this.canCaptureInfo = canCaptureInfo;
        this.isErasable = isErasable;
        this.inAppPurchasing = inAppPurchasing;
        this.requiresConfirmation = requiresConfirmation;
        this.isDisabled = isDisabled;
        this.sorting = sorting;
        this.synced = synced;
        this.entryType = entryType;
        this.wasRead = wasRead;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;

    }

    /**
     * Named after the field rather than with a get or is prefix, like wasRead() below, so
     * bean-style tools that look for is or get names will not pick these two up as properties.
     */
    public boolean canCaptureInfo() {
        return canCaptureInfo;
    }

    public boolean isInAppPurchasing() {
        return inAppPurchasing;
    }

    public boolean isErasable() {
        return isErasable;
    }

    public boolean isDisabled() {
        return isDisabled;
    }

    public boolean isProject() {
        return isProject;
    }

    public boolean isRequiresConfirmation() {
        return requiresConfirmation;
    }

    /**
     * Returns a boolean but uses a get prefix, unlike the is-prefixed boolean accessors in this
     * class.
     */
    public boolean getSynced() {
        return synced;
    }

    public boolean wasRead() {
        return wasRead;
    }

    public int getActivityType() {
        return activityType;
    }

    public int getEntryType() {
        return entryType;
    }

    public int getSorting() {
        return sorting;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public float getProjectProgress() {
        return projectProgress;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCanCaptureInfo(boolean canCaptureInfo) {
        this.canCaptureInfo = canCaptureInfo;
    }

    /**
     * Unlike the full constructor, this setter stores an empty string or null exactly as passed
     * and does not generate a UUID.
     */
    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisabled(boolean disabled) {
        isDisabled = disabled;
    }

    public void setEntryType(int entryType) {
        this.entryType = entryType;
    }

    public void setErasable(boolean erasable) {
        isErasable = erasable;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInAppPurchasing(boolean inAppPurchasing) {
        this.inAppPurchasing = inAppPurchasing;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProject(boolean project) {
        isProject = project;
    }

    public void setProjectProgress(float projectProgress) {
        this.projectProgress = projectProgress;
    }

    public void setRequiresConfirmation(boolean requiresConfirmation) {
        this.requiresConfirmation = requiresConfirmation;
    }

    public void setSorting(int sorting) {
        this.sorting = sorting;
    }

    public void setSynced(boolean synced) {
        this.synced = synced;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setWasRead(boolean wasRead) {
        this.wasRead = wasRead;
    }
}
