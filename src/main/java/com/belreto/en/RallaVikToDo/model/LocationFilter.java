/*
 * Holds the settings of one location filter as private fields, each with a getter and setter
 * except sortField, which can be set but not read back through this class. The class does no work
 * of its own: no validation, no link between fields, and the implicit constructor leaves null, 0,
 * 0.0f and false.
 */
package com.belreto.en.RallaVikToDo.model;

public class LocationFilter {
    private boolean active;
    private String label;
    /**
     * sortOrder is a bare int, and this class gives its values no meaning, so whatever order or
     * rank it encodes is decided by the code that reads it.
     */
    private int sortOrder;
    private String sortField;
    private String category;
    private String tag;
    private String query;
    /**
     * minRadius and maxRadius are stored independently. Nothing here keeps minRadius at or below
     * maxRadius, so readers should not assume that order.
     */
    private float minRadius;
    private float maxRadius;
    private String multiFormConfigurationID;
    private int multiFormID;
    private String noteTypeID;
    private String name;
    private String description;
    private String configurationPath;
    /**
     * disabled and active are separate flags, and setting one never changes the other.
     */
    private boolean disabled;
    /**
     * updatedAt and createdAt are floats here, unlike the long and String timestamps in the other
     * model classes, so values moved between them need an explicit conversion.
     */
    private float updatedAt;
    private float createdAt;

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSortField(String sortField) {
        this.sortField = sortField;
    }

    public String getLabel() {
        return label;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public String getQuery() {
        return query;
    }

    public float getMinRadius() {
        return minRadius;
    }

    public boolean isActive() {
        return active;
    }

    public String getTag() {
        return tag;
    }

    public void setMinRadius(float minRadius) {
        this.minRadius = minRadius;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getCategory() {
        return category;
    }

    public float getMaxRadius() {
        return maxRadius;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setMaxRadius(float maxRadius) {
        this.maxRadius = maxRadius;
    }

    public String getMultiFormConfigurationID() {
        return multiFormConfigurationID;
    }

    public void setMultiFormConfigurationID(String multiFormConfigurationID) {
        this.multiFormConfigurationID = multiFormConfigurationID;
    }

    public int getMultiFormID() {
        return multiFormID;
    }

    public void setMultiFormID(int multiFormID) {
        this.multiFormID = multiFormID;
    }

    public String getNoteTypeID() {
        return noteTypeID;
    }

    public void setNoteTypeID(String noteTypeID) {
        this.noteTypeID = noteTypeID;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getConfigurationPath() {
        return configurationPath;
    }

    public void setConfigurationPath(String configurationPath) {
        this.configurationPath = configurationPath;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public float getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(float updatedAt) {
        this.updatedAt = updatedAt;
    }

    public float getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(float createdAt) {
        this.createdAt = createdAt;
    }
}
