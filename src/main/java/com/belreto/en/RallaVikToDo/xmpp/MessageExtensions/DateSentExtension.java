/*
 * Extension that carries a date string in a date_sent element. DateSentProvider fills it while
 * parsing, and the second constructor sets it for sending.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import org.jivesoftware.smack.packet.ExtensionElement;

public class DateSentExtension implements ExtensionElement
{
	/**
	 * These are mutable static fields, so a change alters the name and namespace of every
	 * instance.
	 */
	public static String ELEMENT = "date_sent";
	public static String NAMESPACE = "jabber:client";
	private String date   = null;
	
	public DateSentExtension()
	{
	}
	
	public void setDate( String date )
	{
		this.date = date;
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

	@Override
	public CharSequence toXML(String enclosingNamespace) 
    {
      // When NAMESPACE is null the element is written without xmlns; a null date is written as the
      // text null.
      if ( NAMESPACE == null )
      {
    	  return String.format("<%s>%s</%s>", DateSentExtension.ELEMENT, this.date, DateSentExtension.ELEMENT);
      }
      else
      {
    	  return String.format("<%s xmlns=\"%s\">%s</%s>", DateSentExtension.ELEMENT, DateSentExtension.NAMESPACE, this.date, DateSentExtension.ELEMENT );
      }
    }

	public DateSentExtension( String date )
	{
		this.date = date;
	}

}
