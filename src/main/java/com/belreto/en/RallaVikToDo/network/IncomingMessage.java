package com.belreto.en.RallaVikToDo.network;

import org.json.JSONObject;

/**
 * An incoming XMPP message queued by XmppChatManager before DataLayer handles it: its JSON body,
 * subtype, conversation (nick), sender stanza id and the room it came from.
 */
public class IncomingMessage {
    private final JSONObject content;
    private final String subtype;
    private final String nick;
    private final String messageId;
    private final String roomJid;

    public IncomingMessage(JSONObject content, String subtype, String nick, String messageId, String roomJid) {
        this.content = content;
        this.subtype = subtype;
        this.nick = nick;
        this.messageId = messageId;
        this.roomJid = roomJid;
    }

    public JSONObject getContent() {
        return content;
    }

    public String getSubtype() {
        return subtype;
    }

    public String getNick() {
        return nick;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getRoomJid() {
        return roomJid;
    }
}
