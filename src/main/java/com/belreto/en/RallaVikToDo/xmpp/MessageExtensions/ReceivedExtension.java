/*
 * Received chat marker, written as an empty received element in the chat-markers namespace that
 * carries the acknowledged message's id. ReceivedProvider sets the id from the parsed attribute.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import org.jivesoftware.smack.packet.ExtensionElement;

public class ReceivedExtension implements ExtensionElement
{
	private String id;
	
	public void setId( String id )
	{
		this.id = id;
	}
	
	@Override
	public CharSequence toXML(String enclosingNamespace) 
    {
        // A null id is written as id="null".
        return String.format("<%s xmlns=\"%s\" id=\"%s\"></%s>", "received", "urn:xmpp:chat-markers:0", this.id, "received" );
	}
	
	public String getId()
	{
		return id;
	}
	
	@Override
	public String getElementName()
	{
    	return "received";
    }
    
	@Override
    public String getNamespace()
    {
    	return "urn:xmpp:chat-markers:0";
    }
}
