/*
 * A data holder for one group, with setters for most fields and a toJson method that writes a
 * fixed subset of them as an org.json JSONObject. Of the two constructors, only the ten-argument
 * one fills in the timestamps and generates a UUID for an empty id. The eight-argument one sets
 * owner, source and flagged instead, and leaves the timestamps at null or 0. owner, source,
 * flagged, archived, enabled, notes and groupName never appear in toJson, so they are lost
 * whenever a group is passed around in that JSON form.
 */
package com.belreto.en.RallaVikToDo.model;

import com.belreto.en.RallaVikToDo.school.model.NoteSchool;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Group {

    //Properties
    private String groupId;
    private String title;
    private String description;
    private boolean disabled;
    private String metadata;
    private int groupSource;
    private String createdAt;
    private String updatedAt;
    private long createdAtTimeIntervalSince1970;
    private long updatedAtTimeIntervalSince1970;
    private String owner;
    private String source;
    private boolean flagged;
    /**
     * archived starts false and enabled starts true, and these defaults hold for all three
     * constructors because none of them assigns these fields.
     */
    private boolean archived = false;
    private boolean enabled = true;

    /**
     * Starts as an empty list, and getNotes returns this same list, so callers who add to it
     * change the group directly. setNotes swaps in the caller's list reference, and passing null
     * makes getNotes return null.
     */
    private List<NoteSchool> notes = new ArrayList<NoteSchool>();

    private String groupName;

    public String getCreatedAt() {
        return createdAt;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getSource() {
        return source;
    }

    public int getGroupSource() {
        return groupSource;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public String getOwner() {
        return owner;
    }

    public String getMetadata() {
        return metadata;
    }

    public List<NoteSchool> getNotes() {
        return notes;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setUpdatedAtTimeIntervalSince1970(long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public String getDescription() {
        return description;
    }

    public void setMetadata(String metadata) {
        this.metadata = metadata;
    }

    public void setGroupName(String groupName) { this.groupName = groupName; }

    public String getGroupId() {
        return groupId;
    }

    /**
     * Builds a new JSONObject each call. With org.json, putting a null value removes the key, so a
     * null groupId, title, description, createdAt, updatedAt or metadata leaves that key out
     * rather than writing JSON null.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("GroupsID", groupId);
            jsonObject.put("Title", title);
            jsonObject.put("Description", description);
            jsonObject.put("IsDisabled", disabled);
            jsonObject.put("CreatedAt", createdAt);
            jsonObject.put("UpdatedAt", updatedAt);
            jsonObject.put("Metadata", metadata);
            jsonObject.put("GroupSource", this.groupSource);
            // This key starts with a lowercase c while its UpdatedAt counterpart is capitalised,
            // so any reader must match the exact spelling shown.
            jsonObject.put("createdAtTimeIntervalSince1970", this.createdAtTimeIntervalSince1970);
            jsonObject.put("UpdatedAtTimeIntervalSince1970", this.updatedAtTimeIntervalSince1970);
        } catch (JSONException e) {
            AppUtils.appendToLogFile("GrupoActivity:getJSONObject:JSONException: " + e.getMessage());
        }

        return jsonObject;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setGroupSource(int groupSource) {
        this.groupSource = groupSource;
    }

    public long getCreatedAtTimeIntervalSince1970() {
        return createdAtTimeIntervalSince1970;
    }

    public void setCreatedAtTimeIntervalSince1970(long createdAtTimeIntervalSince1970) {
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
    }

    public void setNotes(List<NoteSchool> notes) {
        this.notes = notes;
    }

    public Group() { }

    /**
     * groupId is stored as given, including empty or null. createdAt and updatedAt stay null and
     * both interval fields stay 0.
     */
    public Group(String groupId, String title, String description, String owner, String source, boolean flagged, String metadata, int groupSource)
    {
        this.groupId = groupId;
        this.description = description;
        this.title = title;
        this.flagged = flagged;
        this.source = source;
        this.metadata = metadata;
        this.groupSource = groupSource;
        this.owner = owner;
    }

    /**
     * groupId must not be null because isEmpty() is called on it. An empty id is replaced by
     * AppUtils.randomUuid(). owner, source and flagged are left at null, null and false.
     */
    public Group(String groupId, String title, String description, boolean isDisabled, String metadata, int groupSource, String createdAt, String updatedAt, long createdAtTimeIntervalSince1970, long updatedAtTimeIntervalSince1970)
    {
        this.groupId = groupId.isEmpty() ? AppUtils.randomUuid() : groupId;
        this.description = description;
        this.title = title;
        this.disabled = isDisabled;
        this.metadata = metadata;
        this.groupSource = groupSource;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.createdAtTimeIntervalSince1970 = createdAtTimeIntervalSince1970;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
