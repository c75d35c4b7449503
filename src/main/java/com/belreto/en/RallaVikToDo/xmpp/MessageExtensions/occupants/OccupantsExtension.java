/*
 * Wraps a list of occupants as one occupants element in the jabber:client namespace, writing each
 * child's XML in list order between the opening and closing tags.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.occupants;

import java.util.List;

import org.jivesoftware.smack.packet.ExtensionElement;

public class OccupantsExtension implements ExtensionElement {

	private List<OccupantExtension> occupants;

	public OccupantsExtension(List<OccupantExtension> occupants) {
		this.occupants = occupants;
	}

	@Override
	public CharSequence toXML(String enclosingNamespace) {
		// An empty list yields <occupants xmlns="jabber:client"></occupants>; each occupant adds
		// its own element inside.
		String children = "";
		for (int i = 0; i < occupants.size(); i++) {
			children += occupants.get(i).toXML(NAMESPACE);
		}
		return String.format("<%s xmlns=\"%s\">%s</%s>", ELEMENT, NAMESPACE, children, ELEMENT);
	}

	public static final String ELEMENT = "occupants";

	public static final String NAMESPACE = "jabber:client";

	@Override
	public String getElementName() {
		return ELEMENT;
	}

	@Override
	public String getNamespace() {
		return NAMESPACE;
	}
}
