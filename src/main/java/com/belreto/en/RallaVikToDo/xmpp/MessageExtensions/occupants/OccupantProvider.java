/*
 * Smack provider that turns a parsed occupant element into an OccupantExtension, passing its
 * attribute map to the constructor and ignoring the element name, namespace and nested children.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.occupants;

import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.provider.EmbeddedExtensionProvider;

public class OccupantProvider extends EmbeddedExtensionProvider<OccupantExtension> {

	private static final String TAG = OccupantProvider.class.getSimpleName();

	@Override
	protected OccupantExtension createReturnExtension(String elementName, String namespace, Map attributes, List children) {
		return  new OccupantExtension(attributes);
	}
}
