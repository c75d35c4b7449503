/*
 * Callback for a cloud download query tied to one chat message. On success it marks that message
 * stored in the messages table. Then, for each item the server lists, it inserts a pending
 * incoming chat message and queues that item's download against the new message.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.school.model.DownloadResponse;
import com.belreto.en.RallaVikToDo.school.model.DownloadResponse.DownloadItem;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.jivesoftware.smack.packet.Message;

class SchoolSyncCallback implements CloudApi.ResultCallback 
{
	final XmppChatManager xmppManager;
	final ChatMessage chatMessage;
	
	SchoolSyncCallback( XmppChatManager xmppManager, ChatMessage chatMessage )
	{
		this.xmppManager = xmppManager;
		this.chatMessage = chatMessage;
	}

	
	@Override
	public void onFinished(Object result) 
	{	 			
		// The cast assumes the API returns a DownloadResponse; any other type throws
		// ClassCastException.
		DownloadResponse downloadResponse = (DownloadResponse) result;		 			
		chatMessage.status = "stored";
		
		// The originating message is updated before the items are processed, so it stays stored
		// even if a later item fails.
		DatabaseHelper.getMessagesTable().update( chatMessage );        
		List<DownloadItem> downloadItems  = downloadResponse.getToDownload();
						
		for( int i = 0; i < downloadItems.size(); i++ )
		{
			// for each of the download items, add a new message to the messages table with pending status
			
			DownloadItem downloadItem = downloadItems.get( i );
			ChatMessage  message      = new ChatMessage();	
				
			// The stanza id is the content up to its first dot: "abc.pdf" gives "abc", and content
			// with no dot is used whole.
			String stanzaID      = downloadItem.getContent().split( "\\." )[0];
			message.sender       = stanzaID;
			message.messageId    = stanzaID;
			message.encryption   = stanzaID + "@im.example/Smack";
			message.receiver     = "asdad" ;
			message.subtype      = "todo.message.dispatcher";				
			message.sentDate     = DateFormat.getDateTimeInstance().format(new Date());				
			message.outgoing     = false;
			message.status       = "pending";
			message.messageType  = Message.Type.chat;
			message.body         = downloadItem.getContent();
			
			DatabaseHelper.getMessagesTable().insert( message );   
			DataLayer.enqueueDownload( downloadItem.getContent(), "mesaje", message );
		}
	}
	
	
 	@Override
 	public void onFailed(String failure)
 	{
 		
 	}
	
}
