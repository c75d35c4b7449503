/*
 * Pull parser for date_sent. It checks the parser's current event, stores the element's text as
 * the date, and returns when it meets that element's end tag or any other start tag.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class DateSentProvider extends ExtensionElementProvider<DateSentExtension>  
{
    public DateSentProvider()
    {
       
    }
    
    @Override
    public DateSentExtension parse(XmlPullParser parser, int intitialDepth) throws XmlPullParserException, IOException, SmackException 
    {

		DateSentExtension dateSentExtension = new DateSentExtension();
		    	    	
		while (true) 
		{			
			// The switch reads the current event without advancing; only the branches below call
			// next().
			switch (parser.getEventType()) 
			{
				case XmlPullParser.START_TAG:
				{
					if ( parser.getName().equals(dateSentExtension.getElementName() ) )
					{
						// A self-closing date_sent element yields an empty date rather than null.
						if (parser.isEmptyElementTag()) 
						{	
							dateSentExtension.setDate("");
							parser.next();
							
						} 
						else 
						{
							// Only a TEXT event directly after the start tag is taken as the date.
							// For example, date_sent holding abc stores abc, then moves onto the
							// end tag, which returns on the next pass.
							if ( parser.next() == XmlPullParser.TEXT )
							{
								dateSentExtension.setDate( parser.getText() );								
								parser.next();
							}
						}
					}
					else
					{
						// any other start tag ends the element
						return dateSentExtension;
					}
					break;
				}
				case XmlPullParser.END_TAG:
				{	
					// An end tag with another name does not return here.
					if (parser.getName().equals( dateSentExtension.getElementName() ) )
					{
						return dateSentExtension;							
					}
				}							
			}																
		}			
	}
}
