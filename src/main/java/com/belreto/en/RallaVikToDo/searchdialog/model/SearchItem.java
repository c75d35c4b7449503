package com.belreto.en.RallaVikToDo.searchdialog.model;

/**
 * An activity offered in the search dialog: its position in the list, title and activity id.
 */
public class SearchItem {

    private int id;
    private String title;
    private String activityId;

    public SearchItem(int id, String title, String activityId) {
        this.id = id;
        this.title = title;
        this.activityId = activityId;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityId() {
        return activityId;
    }
}
