/*
 * Holds one acceptance status for a shared instant-messaging item, keyed by its own ID and linked
 * to a stanza, the item and a shared activity, with an integer acceptance value and an update time
 * kept both as a string and as a Long. The full constructor fills in a generated ID when given an
 * empty one. getJSONObject flattens the fields into a JSONObject whose keys are the same as those
 * AcceptanceStatusSharedNote writes, so both types produce one JSON shape.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class AcceptanceStatusSharedInstantMesseging {

    private String acceptanceStatusSharedInstantMessegingID;
    private String stanzaID;
    private String instantMessegingID;
    private String sharedActivityID;
    /**
     * Primitive int, so it is 0 after the no-argument constructor and always appears in the JSON
     * output.
     */
    private int acceptance;
    private String updatedAt;
    /**
     * Boxed Long, so it stays null until set, and getJSONObject then leaves its key out.
     */
    private Long updatedAtTimeIntervalSince1970;

    public AcceptanceStatusSharedInstantMesseging() {

    }

    public int getAcceptance() {
        return acceptance;
    }

    public String getID() {
        return acceptanceStatusSharedInstantMessegingID;
    }

    public String getInstanMesseginID() {
        return instantMessegingID;
    }

    /**
     * Fields go in one fixed order. Android's JSONObject.put removes the key when the value is
     * null, so unset string or Long fields are absent instead of written as JSON null. On a
     * JSONException the message is appended to the app log file and the partly filled object is
     * returned, so callers never get null back.
     */
    public JSONObject getJSONObject() {

        JSONObject aJSONObject = new JSONObject();

        try {
            aJSONObject.put("AcceptanceStatusSharedNoteID", this.acceptanceStatusSharedInstantMessegingID);
            aJSONObject.put("StanzaID", this.stanzaID);
            // The instant-messaging ID is written under the key NoteID, which is what makes this
            // output carry the same keys as AcceptanceStatusSharedNote.
            aJSONObject.put("NoteID", this.instantMessegingID);
            aJSONObject.put("SharedActivityID", this.sharedActivityID);
            aJSONObject.put("Acceptance", this.acceptance);
            aJSONObject.put("UpdatedAt", this.updatedAt);
            aJSONObject.put("UpdatedAtTimeIntervalSince1970", this.updatedAtTimeIntervalSince1970);
        } catch (JSONException e) {
            AppUtils.appendToLogFile("AcceptanceStatusSharedNote:getJSONObject:JSONException: " + e.getMessage());
        }

        return aJSONObject;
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

    public void setID(String acceptanceStatusSharedInstantMessegingID) {
        this.acceptanceStatusSharedInstantMessegingID = acceptanceStatusSharedInstantMessegingID;
    }

    public void setInstanMesseginID(String instantMessegingID) {
        this.instantMessegingID = instantMessegingID;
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

    public AcceptanceStatusSharedInstantMesseging(String acceptanceStatusSharedInstantMessegingID,
                                                  String stanzaID, String instantMessegingID,
                                                  String sharedActivityID, int acceptance, String updatedAt, Long updatedAtTimeIntervalSince1970) {
        // The ID argument must not be null, because isEmpty() on null throws NullPointerException.
        // An empty string is replaced by a value from AppUtils.randomUuid(), so building with ""
        // twice yields two different IDs.
        this.acceptanceStatusSharedInstantMessegingID = acceptanceStatusSharedInstantMessegingID.isEmpty() ? AppUtils.randomUuid() : acceptanceStatusSharedInstantMessegingID;
        this.stanzaID = stanzaID;
        this.instantMessegingID = instantMessegingID;
        this.sharedActivityID = sharedActivityID;
        this.acceptance = acceptance;
        this.updatedAt = updatedAt;
        this.updatedAtTimeIntervalSince1970 = updatedAtTimeIntervalSince1970;
    }
}
