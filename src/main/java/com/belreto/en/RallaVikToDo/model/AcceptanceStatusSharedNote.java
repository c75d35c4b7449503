/*
 * Holds one acceptance status for a shared note: its own ID, the stanza, note and shared-activity
 * IDs it refers to, an integer acceptance value, and an update time kept as a string and as a
 * Long. Instances come from the no-argument constructor plus setters, or from the full
 * constructor, which generates the ID when it is given an empty one. getJSONObject is the only
 * method with logic and turns the current field values into a JSONObject.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AcceptanceStatusSharedNote {

    private String acceptanceStatusSharedNoteID;
    private String stanzaID;
    private String noteID;
    private String sharedActivityID;
    /**
     * Primitive int, so it defaults to 0 and is always written by getJSONObject.
     */
    private int acceptance;
    private String updatedAt;
    /**
     * Boxed Long, null until set; a null here drops the UpdatedAtTimeIntervalSince1970 key from
     * the JSON.
     */
    private Long updatedAtTimeIntervalSince1970;

    public AcceptanceStatusSharedNote() {

    }

    public int getAcceptance() {
        return acceptance;
    }

    public String getID() {
        return acceptanceStatusSharedNoteID;
    }

    /**
     * The keys are put in a fixed order. A null string or Long field removes its key instead of
     * storing JSON null. If put throws JSONException, the message is logged and the object holding
     * the keys added so far is still returned, so the result is never null.
     */
    public JSONObject getJSONObject() {

        JSONObject aJSONObject = new JSONObject();

        try {
            aJSONObject.put("AcceptanceStatusSharedNoteID", this.acceptanceStatusSharedNoteID);
            aJSONObject.put("StanzaID", this.stanzaID);
            aJSONObject.put("NoteID", this.noteID);
            aJSONObject.put("SharedActivityID", this.sharedActivityID);
            aJSONObject.put("Acceptance", this.acceptance);
            aJSONObject.put("UpdatedAt", this.updatedAt);
            aJSONObject.put("UpdatedAtTimeIntervalSince1970", this.updatedAtTimeIntervalSince1970);
        } catch (JSONException e) {
            AppUtils.appendToLogFile("AcceptanceStatusSharedNote:getJSONObject:JSONException: " + e.getMessage());
        }

        return aJSONObject;
    }

    public String getNoteID() {
        return noteID;
    }

    public String getSharedActivityID() {
        return sharedActivityID;
    }

    public String getStanzaID() {
        return stanzaID;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public Long getUpdatedAtTimeIntervalSince1970() {
        return updatedAtTimeIntervalSince1970;
    }

    public void setAcceptance(int acceptance) {
        this.acceptance = acceptance;
    }

    public void setID(String acceptanceStatusSharedNoteID) {
        this.acceptanceStatusSharedNoteID = acceptanceStatusSharedNoteID;
    }

    public void setNoteID(String noteID) {
        this.noteID = noteID;
    }

    public void setSharedActivityID(String sharedActivityID) {
        this.sharedActivityID = sharedActivityID;
    }

    public void setStanzaID(String stanzaID) {
        this.stanzaID = stanzaID;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUpdatedAtTimeIntervalSince1970(Long updatedAtTimeIntervalSince1970) {
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }

    public AcceptanceStatusSharedNote(String acceptanceStatusSharedNoteID,
                                      String stanzaID, String noteID,
                                      String sharedActivityID, int acceptance, String updatedAt, Long updatedAtTimeIntervalSince1970) {
        // A null ID throws NullPointerException at isEmpty(); an empty one is swapped for
        // AppUtils.randomUuid(), so "" always yields a fresh ID while any non-empty value,
        // duplicates included, is kept as given.
        this.acceptanceStatusSharedNoteID = acceptanceStatusSharedNoteID.isEmpty() ? AppUtils.randomUuid() : acceptanceStatusSharedNoteID;
        this.stanzaID = stanzaID;
        this.noteID = noteID;
        this.sharedActivityID = sharedActivityID;
        this.acceptance = acceptance;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
