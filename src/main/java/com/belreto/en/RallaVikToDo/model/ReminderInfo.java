/*
 * Holds one reminder's identifier, count, timestamp, label, enabled flag and description. All are
 * set by the constructor, and the class has no setters.
 */
package com.belreto.en.RallaVikToDo.model;

public class ReminderInfo {
    private String identifier;
    private int count;
    private String label;
    private long timestamp;
    /**
     * enabled is not private, so other classes in this package can change it directly while the
     * other fields stay fixed.
     */
    boolean enabled;
    private String description;

    /**
     * timestamp comes before label in the parameter list, the reverse of the field order, so
     * callers must match this order.
     */
    public ReminderInfo(String identifier, int count, long timestamp, String label, boolean enabled, String description) {
        this.identifier = identifier;
        this.count = count;
        this.timestamp = timestamp;
        this.label = label;
        this.enabled = enabled;
        this.description = description;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getDescription() {
        return description;
    }

    public int getCount() {
        return count;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getLabel() {
        return label;
    }

    public boolean isEnabled() {
        return enabled;
    }


}
