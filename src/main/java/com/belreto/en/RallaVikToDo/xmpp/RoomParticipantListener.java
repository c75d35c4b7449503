/*
 * Room participant listener that acts only on kicks. It logs the kicked participant's bare
 * address, the actor's bare address and the reason. It then lets the default listener run and
 * passes the event to the owning XmppChatManager.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import org.jivesoftware.smackx.muc.DefaultParticipantStatusListener;
import org.jxmpp.jid.EntityFullJid;
import org.jxmpp.jid.Jid;

class RoomParticipantListener extends DefaultParticipantStatusListener
{

	final XmppChatManager xmppManager;
	
	RoomParticipantListener( XmppChatManager xmppManager ) 
	{
		this.xmppManager = xmppManager;
	}
	
	@Override
	public void kicked(EntityFullJid participant, Jid actor, String reason)
	{
		common.internal.logging.Logger2.log("kicked participant:kicked:participant:" + participant.asEntityBareJidString());
		// A null actor throws a NullPointerException here, before the manager learns of the kick.
		common.internal.logging.Logger2.log("kicked participant:kicked:actor:" + actor.asBareJid().toString());
		common.internal.logging.Logger2.log("kicked participant:kicked:reason:" + reason);
		super.kicked(participant, actor, reason);
		xmppManager.onParticipantKicked(participant, actor, reason);
	}
}
