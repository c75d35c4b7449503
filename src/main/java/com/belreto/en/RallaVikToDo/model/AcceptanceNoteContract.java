/*
 * Plain holder pairing a stanza ID and a note ID with an integer GlobalDeliveryStatus, filled
 * through the three-argument constructor or through the no-argument constructor plus setters; it
 * has no logic, and @Keep stops the class and its members from being stripped or renamed when the
 * app is shrunk.
 */
package com.belreto.en.RallaVikToDo.model;

import androidx.annotation.Keep;

@Keep
public class AcceptanceNoteContract {

    private String stanzaID;
    private String noteID;
    /**
     * Primitive int, so an instance built with the no-argument constructor reports 0 until the
     * setter runs.
     */
    private int GlobalDeliveryStatus;

    public AcceptanceNoteContract() {
    }

    public int getGlobalDeliveryStatus() {
        return GlobalDeliveryStatus;
    }

    public String getNoteID() {
        return noteID;
    }

    public String getStanzaID() {
        return stanzaID;
    }

    public void setGlobalDeliveryStatus(int globalDeliveryStatus) {
        GlobalDeliveryStatus = globalDeliveryStatus;
    }

    public void setNoteID(String noteID) {
        this.noteID = noteID;
    }

    public void setStanzaID(String stanzaID) {
        this.stanzaID = stanzaID;
    }

    /**
     * Both IDs are stored exactly as passed, with no empty-string replacement and no null check.
     */
    public AcceptanceNoteContract(String stanzaID, String noteID, int GlobalDeliveryStatus) {
        this.stanzaID = stanzaID;
        this.noteID = noteID;
        this.GlobalDeliveryStatus = GlobalDeliveryStatus;
    }
}
