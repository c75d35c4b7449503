package com.belreto.en.RallaVikToDo.application;

import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

/**
 * Simple data holder for an XMPP object.
 */
public class XmppConnectionHolder {
    /**
     * The reference is final, but the ChatMessage it points to can still change.
     */
    public final ChatMessage connection;

    public XmppConnectionHolder(ChatMessage connection) {
        this.connection = connection;
    }
}
