/*
 * Gson model for a table with an id, a name and a nested TableType, plus a selected flag. The flag
 * starts false, is public and also has a getter and setter. Because it lacks Expose, it is left
 * out when Gson requires that annotation.
 */
package com.belreto.en.RallaVikToDo.interiordesign.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Table {

    @Expose
    @SerializedName("tableId")
    private String tableId;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("tableType")
    private TableType tableType;

    public boolean selected = false;

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableId() {
        return tableId;
    }

    public TableType getTableType() {
        return tableType;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getName() {
        return name;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public class TableType {
        public String getLabel() {
            throw null;
        }

    }
}
