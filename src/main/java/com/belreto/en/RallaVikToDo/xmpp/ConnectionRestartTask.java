/*
 * Runnable that, when run by any thread or executor, asks the ConnectionManager singleton to
 * refresh its session, passing false.
 */
package com.belreto.en.RallaVikToDo.xmpp;

class ConnectionRestartTask  implements Runnable
{

	final XmppChatManager xmppManager;
	
	ConnectionRestartTask( XmppChatManager xmppManager ) 
	{
		this.xmppManager = xmppManager;
	}
		
	@Override
	public void run()
	{
		ConnectionManager.getInstance().refreshSession( false );
	}
}
