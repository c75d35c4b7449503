/*
 * Record of one message's delivery details with a default for every field: version "1", status
 * "RECEIVED", retry count 1 and empty strings for the rest. getFrom and setFrom use the sender
 * field, and getText and setText use body. Both name pairs therefore read and write the same two
 * values.
 */
package com.belreto.en.RallaVikToDo.xmpp;

public class MessageRecord 
{
	public int retryCount     = 1;
	public String version    = "1";
	public String sender     = "";
	public String to         = ""; 
	public String body       = "";
	public String status     = "RECEIVED";
	public String timestamp  = "";
	public String subject    = "";
	
	public MessageRecord()
	{
		
	}
	
	public String getTo() {
		return to;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setSender(String sender) {
		this.sender = sender;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTo(String to) {
		this.to = to;
	}

	public String getSender() {
		return sender;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}

	/** A marker's message (stanza) id, kept in sender. */
	public String getFrom() {
		return sender;
	}

	public void setFrom(String from) {
		this.sender = from;
	}

	/** A marker's peer address, kept in body. */
	public String getText() {
		return body;
	}

	public void setText(String text) {
		this.body = text;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	/**
	 * The full constructor resets sender and body to empty strings, so set them after
	 * construction. The other fields take the arguments as given, with no checks.
	 */
	public MessageRecord( String version, String to, String status, int retry_count, String timestamp, String subject) 
	{
		super();
		this.version   = version;
		this.sender    = "";
		this.to        = to;
		this.body      = "";
		this.status    = status;
		this.retryCount = retry_count;
		this.timestamp = timestamp;
		this.subject   = subject;
	}
	
}
