/*
 * Deserialized bundle of an activity's notes, start date, activity, category and subcategory ids
 * and a description. Gson fills the fields by name, the getters only read them, and toString dumps
 * them all for logging.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ExtraParams {

    /**
     * Stays null when the JSON has no "notes" key, so callers of getNotes must handle null as well
     * as an empty list.
     */
    @SerializedName("notes")
    @Expose
    private List<NoteInfo> notes = null;
    /**
     * A primitive long, so a missing "startDate" reads as 0; the unit of the number isn't set
     * here.
     */
    @SerializedName("startDate")
    @Expose
    private long startDate;
    @SerializedName("activityId")
    @Expose
    private String activityId;
    @SerializedName("categoryId")
    @Expose
    private String categoryId;
    @SerializedName("subcategoryId")
    @Expose
    private String subcategoryId;
    @SerializedName("description")
    @Expose
    private String description;


    public String getActivityId() {
        return activityId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getDescription() {
        return description;
    }

    public List<NoteInfo> getNotes() {
        return notes;
    }

    public long getStartDate() {
        return startDate;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    /**
     * Prints the notes list through List.toString, so each NoteInfo appears in whatever form its
     * own toString gives.
     */
    @Override
    public String toString() {
        return "ExtraParams{" +
                "notes=" + notes +
                ", startDate=" + startDate +
                ", activityId='" + activityId + '\'' +
                ", categoryId='" + categoryId + '\'' +
                ", subcategoryId='" + subcategoryId + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
