/*
 * A plain task record with a label, description, priority, code, two state flags, creation and
 * update times, and incidence type details, each reached only through its own getter and setter.
 * No method checks or derives one field from another.
 */
package com.belreto.en.RallaVikToDo.model;

public class TaskItem {

    private String label;
    private String description;
    private int priority;
    /**
     * enabled and disabled are stored independently, so both can be true at once, and callers must
     * choose which flag they check.
     */
    private boolean enabled;
    private long createdAt;
    private long updatedAt;
    private String code;
    /**
     * The incidence id, name and description are set separately from label and description, and no
     * method copies between them.
     */
    private String incidenceTypeId;
    private String incidenceName;
    private String incidenceDescription;
    private boolean disabled;

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public int getPriority() {
        return priority;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getDescription() {
        return description;
    }

    public String getLabel() {
        return label;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getIncidenceTypeId() {
        return incidenceTypeId;
    }

    public void setIncidenceTypeId(String incidenceTypeId) {
        this.incidenceTypeId = incidenceTypeId;
    }

    public String getIncidenceName() {
        return incidenceName;
    }

    public void setIncidenceName(String incidenceName) {
        this.incidenceName = incidenceName;
    }

    public String getIncidenceDescription() {
        return incidenceDescription;
    }

    public void setIncidenceDescription(String incidenceDescription) {
        this.incidenceDescription = incidenceDescription;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }
}
