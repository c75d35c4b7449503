/*
 * Mutable holder for one chat message's fields, passed between the XMPP listeners, callbacks and
 * the messages table. Every field is public and also has a plain setter with no checks, so either
 * path can leave any field null, false or zero.
 */
package com.belreto.en.RallaVikToDo.xmpp;

public class ChatMessage {
    
	public String messageId;
    public String sentDate;
    public String body;
    public String receiver;
    /**
     * Not always an address: the ack listener and the sync callback in this package store a stanza
     * id here.
     */
    public String sender;
    public String encryption;
    /**
     * Free-form status string; the sync callback writes "pending" for queued downloads and
     * "stored" once the server's answer has been handled.
     */
    public String status;
    public boolean outgoing;
    public String groupId;
    /**
     * Smack's message type, for example Message.Type.chat for downloaded items.
     */
    public org.jivesoftware.smack.packet.Message.Type messageType;
    public boolean displayed;
    public String subtype;
    public String conversationId;
    public long timestamp;
    public String activityId;
    public long bodyHashCode;
    public boolean markable;
    public String dateTime;
    public String nick;
    public String delayDate;


    public ChatMessage() {

    }

	public String getBody() {
		return body;
	}

	public String getEncryption() {
		return encryption;
	}

	public String getSender() {
		return sender;
	}

	public String getSubtype() {
		return subtype;
	}

	public String getReceiver() {
		return receiver;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubtype(String subtype) {
		this.subtype = subtype;
	}

	public void setReceiver(String receiver) {
		this.receiver = receiver;
	}

	public void setMessageId(String messageId) {
		this.messageId = messageId;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setSentDate(String sentDate) {
		this.sentDate = sentDate;
	}

	public void setEncryption(String encryption) {
		this.encryption = encryption;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public void setOutgoing(boolean outgoing) {
		this.outgoing = outgoing;
	}

	public void setMessageType(org.jivesoftware.smack.packet.Message.Type messageType) {
		this.messageType = messageType;
	}

	public void setDisplayed(boolean displayed) {
		this.displayed = displayed;
	}
}
