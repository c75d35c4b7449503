/*
 * Turns a parsed received marker into a ReceivedExtension. Smack's embedded provider hands over
 * the collected attributes and child extensions, and only the id attribute is kept.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider;

public class ReceivedProvider extends EmbeddedExtensionProvider<ReceivedExtension> 
{
	@Override
    protected ReceivedExtension createReturnExtension(String currentElement, String currentNamespace, Map<String, String> attributeMap, List<? extends ExtensionElement> content) 
	{
    	ReceivedExtension received = new ReceivedExtension();
        // When there is no id attribute the id stays null, and toXML later writes it as the string
        // null.
        received.setId(attributeMap.get("id"));
        
        return received;
    }
}
