/*
 * Plain bean for a lookup entry: a label, a code and a long sort order, filled only through
 * setters; sortOrder is 0 until set.
 */
package com.belreto.en.RallaVikToDo.model;

public class Lookup {
    private String label;
    private String code;
    private long sortOrder;

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public long getSortOrder() {
        return sortOrder;
    }

    public String getCode() {
        return code;
    }

    public void setSortOrder(long sortOrder) {
        this.sortOrder = sortOrder;
    }
}
