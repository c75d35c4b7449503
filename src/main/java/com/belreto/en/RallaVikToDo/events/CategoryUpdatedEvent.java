package com.belreto.en.RallaVikToDo.events;

/**
 * Posted when a category changes; carries its id.
 */
public class CategoryUpdatedEvent {

    private String categoryId;

    public CategoryUpdatedEvent(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
