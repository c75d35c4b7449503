/*
 * Models one occupant as a Smack XMPP extension. The constructor copies the jid, role and nick
 * strings out of an attribute map, and toXML writes them back as escaped attributes of an empty
 * occupant element. A key missing from the map leaves its field null.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.occupants;

import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.util.StringUtils;

public class OccupantExtension<E extends ExtensionElement> implements ExtensionElement {

	/**
	 * The map is raw and each value is cast to String, so a non-String value under jid, role or
	 * nick throws ClassCastException here.
	 */
	public OccupantExtension(Map data) {
		this.jid = (String) data.get("jid");
		this.role = (String) data.get("role");
		this.nick = (String) data.get("nick");
	}

	public String getJid() {
		return jid;
	}

	public String getNick() {
		return nick;
	}

	public String getRole() {
		return role;
	}

	private String jid;
	private String role;
	private String nick;

	@Override
	public CharSequence toXML(String enclosingNamespace) {
		StringBuilder buf = new StringBuilder();
		buf.append(String.format("<%s jid=\"%s\" role=\"%s\" nick=\"%s\">", ELEMENT,
				StringUtils.escapeForXmlAttribute(jid),
				StringUtils.escapeForXmlAttribute(role),
				StringUtils.escapeForXmlAttribute(nick)));
		buf.append(String.format("</%s>", ELEMENT));
		return buf;
	}

	public static final String ELEMENT = "occupant";

	public static final String NAMESPACE = "jabber:client";

	@Override
	public String getElementName() {
		return ELEMENT;
	}

	@Override
	public String getNamespace() {
		return "";
	}
}
