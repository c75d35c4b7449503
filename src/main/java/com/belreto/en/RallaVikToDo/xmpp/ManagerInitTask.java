/*
 * Runnable that attaches chat managers to the manager's current connection. It creates the
 * multi-user-chat manager and registers the static XmppChatManager instance for room invitations.
 * It then creates the one-to-one ChatManager with the singleton message handler for incoming
 * messages, and only after that rejoins rooms.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smackx.muc.MultiUserChatManager;

class ManagerInitTask implements Runnable
{

	final  XmppChatManager xmppManager;
	
	ManagerInitTask( XmppChatManager xmppManager ) 
	{
		this.xmppManager = xmppManager;
	}
	
	@Override
	public void run()
	{
		this.xmppManager.mucManager = MultiUserChatManager.getInstanceFor( this.xmppManager.connection );
		this.xmppManager.mucManager.addInvitationListener( XmppChatManager.instance );
		this.xmppManager.chatManager = ChatManager.getInstanceFor( this.xmppManager.connection );
		this.xmppManager.chatManager.addIncomingListener( ChatMessageHandler.getInstance() );
		this.xmppManager.reconnectRooms();
	}
}
