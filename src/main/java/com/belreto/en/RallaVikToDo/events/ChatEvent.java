package com.belreto.en.RallaVikToDo.events;

/**
 * A chat message of an activity: activity id, stanza id and the sender's (occupant) JID.
 */
public class ChatEvent {

    private String activityId;
    private String stanzaId;
    private String occupantJid;

    public ChatEvent() {
    }

    public ChatEvent(String activityId, String stanzaId, String occupantJid) {
        this.activityId = activityId;
        this.stanzaId = stanzaId;
        this.occupantJid = occupantJid;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getStanzaId() {
        return stanzaId;
    }

    public void setStanzaId(String stanzaId) {
        this.stanzaId = stanzaId;
    }

    public String getOccupantJid() {
        return occupantJid;
    }

    public void setOccupantJid(String occupantJid) {
        this.occupantJid = occupantJid;
    }
}
