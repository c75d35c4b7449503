/*
 * Smack extension element that wraps a list of child extension elements in an attachment element;
 * AttachmentsExtension serialises a list of these as its items.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import java.util.List;

import org.jivesoftware.smack.packet.ExtensionElement;

public class AttachmentExtension <E extends ExtensionElement > implements ExtensionElement
{
	public static final String ELEMENT = "attachment";
	public static final String NAMESPACE = "jabber:client";
	
	private List<ExtensionElement> list;
	private String url;
	private String id;

    	
	public AttachmentExtension(List<ExtensionElement> list) 
	{
		this.id = id;
		this.list  = list;	
	}
	
	public String getId()
	{
		return this.id;
	}
	
	
	public List<ExtensionElement> getList()
	{
		return this.list;
	}
	
	public String getUrl() 
	{
		return url;
	}

	public void setUrl(String url) 
	{
		this.url = url;
	}
	
    @Override
    public CharSequence toXML(String enclosingNamespace) 
    {
    	// Serialises each child in list order, passing this class's namespace as the enclosing
    	// one, then wraps the joined text with no xmlns attribute. An empty list yields an empty
    	// attachment element, and a null list throws a NullPointerException. The url field is not
    	// written.
    	String attachmentsString = "";
    	for (int i = 0; i< this.list.size(); i++) 
    	{
    		attachmentsString += list.get(i).toXML(AttachmentExtension.NAMESPACE);
    	}    	
        return String.format("<%s>%s</%s>", ELEMENT, attachmentsString, ELEMENT);
    }
    
    @Override
    public String getElementName()
    {
    	return ELEMENT;
    }
    
    @Override
    public String getNamespace()
    {
    	return NAMESPACE;
    }
    
}
