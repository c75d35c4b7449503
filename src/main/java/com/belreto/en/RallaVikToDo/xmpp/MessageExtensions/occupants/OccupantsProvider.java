/*
 * Smack provider for the occupants element. The embedded-extension parser collects the nested
 * extensions it parsed, and this passes that raw list straight to OccupantsExtension, so each
 * child must be an OccupantExtension for its toXML to work.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.occupants;

import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider;

public class OccupantsProvider<E extends ExtensionElement> extends EmbeddedExtensionProvider<OccupantsExtension>
{
	@Override
    protected OccupantsExtension createReturnExtension(String elementName, String namespace, Map attributes, List children) {
        return new OccupantsExtension(children);
    }
}
