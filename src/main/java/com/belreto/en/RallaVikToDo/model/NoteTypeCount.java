/*
 * Pairs a note type id with a count and writes both into an org.json object under Count and
 * NoteTypeID.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.utils.AppUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class NoteTypeCount {

    private String noteTypeId;
    private int count;

    public NoteTypeCount() {
        // Sets 0 explicitly, matching the int default, so a fresh object writes Count as 0 even
        // before setCount is called.
        count = 0;
    }

    public void setNoteTypeId(String noteTypeId) {
        this.noteTypeId = noteTypeId;
    }
    /**
     * A null noteTypeId is left out by org.json, so the result can hold Count alone.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("Count", count);
            json.put("NoteTypeID", noteTypeId);
        } catch (JSONException e) {
            AppUtils.appendToLogFile("NoteTypeCount:getJSONObject:JSONException: " + e.getMessage());
        }
        return json;
    }

    public String getNoteTypeId() {
        return noteTypeId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


}
