/*
 * Builds a DisplayedExtension from the attributes collected by Smack's embedded parser. It keeps
 * only id and ignores child content, element name and namespace.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider;

public class DisplayedProvider extends EmbeddedExtensionProvider<DisplayedExtension> 
{
	@Override
    protected DisplayedExtension createReturnExtension(String currentElement, String currentNamespace, Map<String, String> attributeMap, List<? extends ExtensionElement> content) 
	{
    	DisplayedExtension read = new DisplayedExtension();
        // A missing id attribute leaves the id null.
        read.setId(attributeMap.get("id"));
        
        return read;
    }
}
