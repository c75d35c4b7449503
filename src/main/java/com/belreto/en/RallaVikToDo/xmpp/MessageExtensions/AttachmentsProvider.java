/*
 * Provider that Smack's embedded parser calls with an element's collected child extensions. It
 * ignores the element name, namespace and attributes and hands the raw child list to a new
 * AttachmentsExtension, whose toXML then needs every item to be an AttachmentExtension.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.packet.ExtensionElement;
import org.jivesoftware.smack.provider.EmbeddedExtensionProvider;

public class AttachmentsProvider<E extends ExtensionElement> extends EmbeddedExtensionProvider 
{    
    @Override
    protected AttachmentsExtension createReturnExtension(String currentElement, String currentNamespace, Map attributes, List content ) 
    {
       return new AttachmentsExtension( content );
    }
}
