/*
 * Extension that tags a message with a subtype string, written as the subtype attribute of an
 * empty subtype element in its own namespace. StanzaAckListener reads it back to choose which
 * event to post.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import org.jivesoftware.smack.packet.ExtensionElement;

public class SubtypeExtension implements ExtensionElement
{
	private String subtype;
	
	public SubtypeExtension( String subtype )
	{
		this.subtype = subtype;
	}
	
	public String getSubtype()
	{
		return this.subtype;
	}
	
	@Override
	public CharSequence toXML(String enclosingNamespace) 
	{    
        // A null subtype is written as subtype="null".
        return String.format("<%s xmlns=\"%s\" subtype=\"%s\"></%s>", "subtype", "urn:xmpp:bsd-subtype", this.subtype, "subtype" );

	}

	@Override
	public String getElementName() 
	{
		return "subtype";
	}

	@Override
	public String getNamespace() 
	{
		return "urn:xmpp:bsd-subtype";
	}

}
