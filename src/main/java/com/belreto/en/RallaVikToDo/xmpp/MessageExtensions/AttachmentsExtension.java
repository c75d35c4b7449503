/*
 * Container extension that writes a list of AttachmentExtension items inside an attachments
 * element in the jabber:client namespace. AttachmentsProvider builds it from parsed content.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import java.util.List;

import org.jivesoftware.smack.packet.ExtensionElement;

public class AttachmentsExtension implements ExtensionElement
{
	
	private List<AttachmentExtension> attachments;	
    public AttachmentsExtension( List<AttachmentExtension> attachments) 
    {
    	this.attachments = attachments;	
    }

 
    @Override
    public CharSequence toXML(String enclosingNamespace) 
    {    	
    	// Each item renders itself through its own toXML, so two items give an attachments element
    	// holding two attachment elements in list order.
    	String attachmentsString = "";
    	for (int i = 0; i< this.attachments.size(); i++) {
    		attachmentsString += attachments.get(i).toXML(AttachmentExtension.NAMESPACE);
    	}
        return String.format("<%s xmlns=\"%s\">%s</%s>", "attachments", AttachmentExtension.NAMESPACE, attachmentsString, "attachments");
    }
    
    @Override
    public String getElementName()
    {
    	return "attachments";
    }
  
    @Override
    public String getNamespace()
    {
    	return AttachmentExtension.NAMESPACE;
    }
                   
}
