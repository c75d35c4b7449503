/*
 * Parser for the markable chat marker. It reads nothing from the stream and returns a fresh
 * MarkableExtension, because the element carries no attributes or content to keep.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ChatMarksProvider extends ExtensionElementProvider<MarkableExtension>
{
    public ChatMarksProvider()
    {
       
    }
    
    @Override
    public MarkableExtension parse(XmlPullParser parser, int intitialDepth) throws XmlPullParserException, IOException, SmackException 
    {    	
    	return new MarkableExtension();	
	}
}
