package com.belreto.en.RallaVikToDo.application;

import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

/**
 * Simple mutable reference holder for an XMPP object.
 */
public class XmppConnectionRef {
    /**
     * This is a mutable holder that starts as null until a caller assigns it.
     */
    public ChatMessage connection;
}
