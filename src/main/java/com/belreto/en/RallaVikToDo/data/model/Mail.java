/*
 * Gson body for an outgoing message, with to, cc and bcc recipient lists, subject, body text and
 * attachments, each under the JSON key in its annotation. The three recipient lists use three
 * separate classes that all carry address and displayName, so their JSON shape is the same.
 */
package com.belreto.en.RallaVikToDo.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Mail {

	@Expose
	@SerializedName("to")
	private ArrayList<MailAddress> to;
	@Expose
	@SerializedName("body")
	private String body;
	@Expose
	@SerializedName("subject")
	private String subject;
	@Expose
	@SerializedName("bcc")
	private ArrayList<MailRecipient> bcc;
	@Expose
	@SerializedName("attachments")
	private ArrayList<Attachment> attachments;
	@Expose
	@SerializedName("cc")
	private ArrayList<MailContact> cc;

	public Mail(ArrayList<MailAddress> to, String body, String subject, ArrayList<MailRecipient> bcc, ArrayList<Attachment> attachments, ArrayList<MailContact> cc) {
		this.to = to;
		this.body = body;
		this.subject = subject;
		this.bcc = bcc;
		this.attachments = attachments;
		this.cc = cc;
	}
}
