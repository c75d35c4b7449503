package com.belreto.en.RallaVikToDo.application;

import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

/**
 * Posted on the event bus when XmppChatManager stored an incoming chat message.
 */
public class MessageReceivedEvent {
    public final ChatMessage message;

    public MessageReceivedEvent(ChatMessage message) {
        this.message = message;
    }
}
