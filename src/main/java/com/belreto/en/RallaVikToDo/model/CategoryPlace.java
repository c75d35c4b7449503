package com.belreto.en.RallaVikToDo.model;

/**
 * Link of a place to a category, with the time it was stored.
 */
public class CategoryPlace {

    private String categoryId;
    private String placeId;
    private long updatedAt;

    public CategoryPlace() {
    }

    public CategoryPlace(String categoryId, String placeId, long updatedAt) {
        this.categoryId = categoryId;
        this.placeId = placeId;
        this.updatedAt = updatedAt;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
