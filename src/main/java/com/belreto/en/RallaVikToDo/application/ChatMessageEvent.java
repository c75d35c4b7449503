package com.belreto.en.RallaVikToDo.application;

import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

/**
 * Posted on the event bus when the server acknowledged a sent note ("todo.notes").
 */
public class ChatMessageEvent {
    public final ChatMessage message;

    public ChatMessageEvent(ChatMessage message) {
        this.message = message;
    }
}
