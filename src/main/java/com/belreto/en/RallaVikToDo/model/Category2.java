/*
 * Plain bean for a category's id, title, icon and color strings and an update time, filled only
 * through setters.
 */
package com.belreto.en.RallaVikToDo.model;

public class Category2 {
    private String categoryId;
    private String title;
    private String icon;
    private String color;
    /**
     * Kept as a single long, not as a string plus an interval like the update times of the
     * JSON-bearing models.
     */
    private long updatedAt;

    public long getUpdatedAt() {
        return this.updatedAt;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
