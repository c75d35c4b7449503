/*
 * Plain bean for a key, value and timestamp triple. It has no constructor, so key and value start
 * null and timestamp starts at 0 until the setters run.
 */
package com.belreto.en.RallaVikToDo.model;

public class SettingEntry {
    private String key;
    private String value;
    private long timestamp;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public long getTimestamp( ) {
        return timestamp;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
