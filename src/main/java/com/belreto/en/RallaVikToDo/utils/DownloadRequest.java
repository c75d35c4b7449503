package com.belreto.en.RallaVikToDo.utils;

import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

/**
 * One queued download: the stored file holding a message's content, the message type it carries
 * and the chat message it came with.
 */
public class DownloadRequest {
    private final String fileName;
    private final String payload;
    private final ChatMessage chatMessage;

    public DownloadRequest(String fileName, String payload, ChatMessage chatMessage) {
        this.fileName = fileName;
        this.payload = payload;
        this.chatMessage = chatMessage;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPayload() {
        return payload;
    }

    public ChatMessage getChatMessage() {
        return chatMessage;
    }
}
