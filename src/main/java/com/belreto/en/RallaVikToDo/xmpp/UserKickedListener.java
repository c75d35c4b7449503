/*
 * Listener for this client being kicked from a room. It logs the actor and the reason, runs the
 * default handler, then passes the event and itself to the owning XmppChatManager.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import org.jivesoftware.smackx.muc.DefaultUserStatusListener;
import org.jxmpp.jid.Jid;

class UserKickedListener extends DefaultUserStatusListener
{

	final XmppChatManager xmppManager;
	
	UserKickedListener( XmppChatManager xmppManager ) 
	{
		this.xmppManager = xmppManager;
	}
	
	@Override
	public void kicked( Jid actor, String reason)
	{
		common.internal.logging.Logger2.log("Someone kicked me:kicked:actor:" + actor.toString() );
		common.internal.logging.Logger2.log("Someone kicked me:kicked:reason:" + reason);
		super.kicked(actor, reason);
		xmppManager.onUserKicked(actor, reason, this);
	}
	
	
}
