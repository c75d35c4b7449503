/*
 * Holds a note's title, description, color hex string, icon, favorite flag, creation and update
 * times and a disabled flag. The same object also serves as a teacher record through alias
 * accessors. No constructor is declared, so instances start empty and are filled through setters.
 */
package com.belreto.en.RallaVikToDo.model;

public class Note2 {
    private String title;
    private String description;
    private String colorHex;
    private String icon;
    /**
     * favorite, createdAt and updatedAt have no teacher aliases, so a record used as a teacher
     * keeps them at false and 0 unless they are set through the note accessors.
     */
    private boolean favorite;
    private long createdAt;
    private long updatedAt;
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

    // SchoolTeacherTable's names for the same fields: a teacher is synced as title = SchoolTeacherID,
    // description = UserID, colorHex = TeacherName, icon = TeacherDescription, and read back so.
    public String getSchoolTeacherId() {
        return title;
    }

    public void setSchoolTeacherId(String schoolTeacherId) {
        this.title = schoolTeacherId;
    }

    public String getUserId() {
        return description;
    }

    public void setUserId(String userId) {
        this.description = userId;
    }

    public String getTeacherName() {
        return colorHex;
    }

    public void setTeacherName(String teacherName) {
        this.colorHex = teacherName;
    }

    public String getTeacherDescription() {
        return icon;
    }

    public void setTeacherDescription(String teacherDescription) {
        this.icon = teacherDescription;
    }

    /**
     * The disabled flag has no alias and is the same flag whether the object is read as a note or
     * as a teacher.
     */
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
