/*
 * Markable chat marker with no attributes or content. ChatMarksProvider creates one each time the
 * element is parsed, and toXML always writes the same empty markable element in the chat-markers
 * namespace.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import org.jivesoftware.smack.packet.ExtensionElement;

/**
 * Chat marker element that flags a message as markable.
 */
public class MarkableExtension implements ExtensionElement
{
    public MarkableExtension()
    {
        super();
    }
    
    @Override
    public CharSequence toXML(String enclosingNamespace) 
    {
        return String.format("<%s xmlns=\"%s\" ></%s>", "markable", "urn:xmpp:chat-markers:0", "markable");
    }
    
    @Override
    public String getElementName()
    {
    	return "markable";
    }
    
    @Override
    public String getNamespace()
    {
    	return "urn:xmpp:chat-markers:0";
    }
    
}
