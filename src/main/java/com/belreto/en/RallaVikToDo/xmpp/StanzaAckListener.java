/*
 * Listener for stream management acknowledgements. For each stanza the server confirms, it logs
 * the packet, marks the matching message and document as sent, and records delivery in the shared
 * activity, note and instant messaging acceptance tables and in the stanza delivery status. It
 * then posts an event chosen by subtype and starts a task for the stanza id. Each of these updates
 * is keyed by the acknowledged stanza's id.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.application.ChatMessageEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.SimpleMessageSentEvent;
import com.belreto.en.RallaVikToDo.network.ReviewPoliceTask;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.SubtypeExtension;

import org.greenrobot.eventbus.EventBus;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smackx.delay.packet.DelayInformation;

class StanzaAckListener implements StanzaListener
{

	final XmppChatManager xmppManager;
	
	StanzaAckListener( XmppChatManager xmppManager ) 
	{
		this.xmppManager = xmppManager;
	}
	
	@Override
	public void processStanza( Stanza packet ) throws SmackException.NotConnectedException 
	{
		 common.internal.logging.Logger2.log("StanzaIdAcknowledgedListener-processPacket: " + packet); 		 
		 String traceMessage = "--- Stream Management --- \n Packet:[" + packet.toString() + "].";
		 	 
		 AppUtils.appendToLogFile(traceMessage);					
		 // The delay element is optional; when it is absent, null is passed to both status
		 // updates.
		 DelayInformation extension = (DelayInformation) packet.getExtension( DelayInformation.ELEMENT, DelayInformation.NAMESPACE);

		 xmppManager.setMessageStatus(packet.getStanzaId(), "sent", extension );
 		 xmppManager.updateDocumentStatus( packet.getStanzaId(), "sent", extension );
 		 // Reads the logged-in user's id, so a profile with a user and an account must already be
 		 // loaded when acknowledgements arrive.
 		 DatabaseHelper.getSharedActivityTable().updateAcceptanceDeliveredByActivityIDAndAssignedUserID( packet.getStanzaId(),
                 ProfileManager.getInstance().getUser().getAccount().getUserId() );

                 DatabaseHelper.getAcceptanceStatusSharedNoteTable().updateAcceptanceServer( packet.getStanzaId() );
 		 DatabaseHelper.getAcceptanceStatusSharedInstantMessagingTable().updateAcceptanceServer( packet.getStanzaId() );
	  	 AppUtils.updateStanzaDeliveryStatus(packet.getStanzaId(), 1 );	
	  	 
	  	 // The cast relies on the subtype provider having produced this element. Without the
	  	 // element, neither event is posted.
	  	 SubtypeExtension subtypeExtension = (SubtypeExtension) packet.getExtension( "subtype", "urn:xmpp:bsd-subtype" );	
	  	 if( subtypeExtension != null )
	  	 {
	  		 // A notes acknowledgement posts a ChatMessageEvent whose message carries only the
	  		 // stanza id in sender. A simple message posts SimpleMessageSentEvent, and any other
	  		 // subtype posts nothing.
	  		 if( subtypeExtension.getSubtype().equals("todo.notes") )	  		 	 
	  		 {
		  		 common.internal.logging.Logger2.log("Subtype: " + subtypeExtension.getSubtype() + ", StanzaID:" + packet.getStanzaId() );
	 			 ChatMessage message = new ChatMessage();
	 			 message.setSender(packet.getStanzaId() );
	 			 EventBus.getDefault().post(new ChatMessageEvent( message ));
	  		 } 
	  		 else if (subtypeExtension.getSubtype().equals("todo.simplemessage"))
	  			 
	  		 {
	  			 EventBus.getDefault().post(new SimpleMessageSentEvent());
	  		  
	  	 	 }
	  	 
	  	 }
	  	 
		 (new ReviewPoliceTask(packet.getStanzaId())).execute();
	}
}
