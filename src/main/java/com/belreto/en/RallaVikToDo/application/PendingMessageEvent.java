package com.belreto.en.RallaVikToDo.application;

import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

/**
 * Carries one chat message still pending to be sent.
 */
public class PendingMessageEvent {
    public final ChatMessage message;

    public PendingMessageEvent(ChatMessage message) {
        this.message = message;
    }
}
