/*
 * Reads the subtype attribute from the raw map collected by Smack's embedded provider, casts it to
 * String and wraps it in a SubtypeExtension. A missing attribute gives a null subtype.
 */
package com.belreto.en.RallaVikToDo.xmpp.MessageExtensions;

import java.util.List;
import java.util.Map;

import org.jivesoftware.smack.provider.EmbeddedExtensionProvider;

public class SubtypeProvider extends EmbeddedExtensionProvider
{
	  @Override
	    protected SubtypeExtension createReturnExtension(String currentElement, String currentNamespace, Map attributes, List content ) 
	    {
	        String subtype = (String) attributes.get("subtype");
	        return new SubtypeExtension( subtype );
	    }
}
