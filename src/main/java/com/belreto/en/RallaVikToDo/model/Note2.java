package com.belreto.en.RallaVikToDo.model;

/**
 * Note with display attributes and timestamps.
 */
public class Note2 {
    private String title;
    private String description;
    private String colorHex;
    private String icon;
    private boolean favorite;
    private long createdAt;
    /**
     * updatedAt has a setter but no getter in this class.
     */
    private long updatedAt;
    private String schoolTeacherId;
    private String userId;
    private String teacherName;
    private String teacherDescription;
    private boolean disabled;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setColorHex(String colorHex) {
        this.colorHex = colorHex;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;

    }

    public String getColorHex() {
        return colorHex;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public String getSchoolTeacherId() {
        return schoolTeacherId;
    }

    public void setSchoolTeacherId(String schoolTeacherId) {
        this.schoolTeacherId = schoolTeacherId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherDescription() {
        return teacherDescription;
    }

    public void setTeacherDescription(String teacherDescription) {
        this.teacherDescription = teacherDescription;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
