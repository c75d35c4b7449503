package com.belreto.en.RallaVikToDo.application;

import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

/**
 * Simple data holder for an XMPP object.
 */
public class XmppSessionHolder {
    /**
     * Only the reference is final, and a null session is accepted.
     */
    public final ChatMessage session;

    public XmppSessionHolder(ChatMessage session) {
        this.session = session;
    }
}
