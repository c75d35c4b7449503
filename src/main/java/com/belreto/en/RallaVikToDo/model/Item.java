/*
 * Holds a name, level, active flag, timestamp and label, all set by the constructor, with only
 * active and timestamp changeable afterwards.
 */
package com.belreto.en.RallaVikToDo.model;

public class Item {

    private String name;
    private int level;
    private boolean active;
    private long timestamp;
    private String label;

    /**
     * name, level and label have no setters, so after construction they can only be read.
     */
    public Item(String name, int level, boolean active, long timestamp, String label) {
        this.name = name;
        this.level = level;
        this.active = active;
        this.timestamp = timestamp;
        this.label = label;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getLevel() {
        return level;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
