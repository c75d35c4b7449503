/*
 * One parent row for the expandable RecyclerView library, holding a title, section, icon, color
 * and count together with a list of ReminderInfo children. The library reads the children through
 * getChildList and the starting state through isInitiallyExpanded.
 */
package com.belreto.en.RallaVikToDo.model;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

public class MenuOptionModel implements Parent<ReminderInfo> {

    private String title;

    private int section;

    private int icon;

    private int color = 0;

    private int count;

    private List<ReminderInfo> childs = new ArrayList<>();

    public MenuOptionModel() {}

    /**
     * Returns the same list object as getChilds, so changes made through either are seen by the
     * adapter.
     */
    @Override
    public List<ReminderInfo> getChildList() {
        return childs;
    }

    /**
     * Returning false makes every row start collapsed.
     */
    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }

    public List<ReminderInfo> getChilds() {
        return childs;
    }

    public int getColor() {
        return color;
    }

    public int getCount() {
        return count;
    }

    public int getIcon() {
        return icon;
    }

    public int getSection() {
        return section;
    }

    public String getTitle() {
        return title;
    }

    public void setChilds(List<ReminderInfo> childs) {
        this.childs = childs;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setIcon(int icon) { this.icon = icon; }

    public void setSection(int section) {
        this.section = section;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * count is stored as passed and not worked out from childs.size(), and section and color stay
     * 0.
     */
    public MenuOptionModel(String title, int icon, int count, List<ReminderInfo> childs) {
        this.title = title;
        this.icon = icon;
        this.count = count;
        this.childs = childs;
    }
}
