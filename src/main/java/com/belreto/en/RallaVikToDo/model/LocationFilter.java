package com.belreto.en.RallaVikToDo.model;

/**
 * Every field starts at its Java default: inactive, null Strings, sort order 0 and both radii 0.
 * Nothing checks that minRadius does not exceed maxRadius.
 */
public class LocationFilter {
    private boolean active;
    private String label;
    private int sortOrder;
    /**
     * sortField and sortOrder have no restricted values here; how they are interpreted is up to
     * the consumer.
     */
    private String sortField;
    private String category;
    private String tag;
    private String query;
    private float minRadius;
    private float maxRadius;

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
}
