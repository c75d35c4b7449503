/*
 * Smack extension provider that reads an activity element into an ActivityElement holding the
 * element's text as its activity id. The loop inspects parser events: a start tag with the
 * element's own name sets the id (empty for a self-closing tag, otherwise the text that follows),
 * and any other start tag or the element's own end tag ends the loop.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import java.io.IOException;

import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.provider.ExtensionElementProvider;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ActivityProvider extends ExtensionElementProvider<ActivityElement> {
    @Override
    public ActivityElement parse(XmlPullParser xmlPullParser, int i) throws XmlPullParserException, IOException, SmackException {
        ActivityElement activityElement = new ActivityElement();
        boolean done = false;
        while (!done) {
            if (xmlPullParser.getEventType() == 2) {
                if (xmlPullParser.getName().equals(activityElement.getElementName())) {
                    // A self-closing tag has no text, so the id is set to an empty string and the
                    // parser moves past the tag.
                    if (xmlPullParser.isEmptyElementTag()) {
                        activityElement.setActivityId("");
                        xmlPullParser.next();
                    } else if (xmlPullParser.next() == XmlPullParser.TEXT) {
                        activityElement.setActivityId(xmlPullParser.getText());
                        // Steps past the text so the next pass sees the closing tag and ends the
                        // loop.
                        xmlPullParser.next();
                    }
                } else {
                    // Any other start tag ends the element
                    done = true;
                }
            } else if (xmlPullParser.getEventType() == XmlPullParser.END_TAG && xmlPullParser.getName().equals(activityElement.getElementName())) {
                done = true;
            }
        }
        return activityElement;
    }
}
