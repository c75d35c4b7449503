/*
 * Connects the app's to-do data to an XMPP server through Smack. It creates, joins and leaves
 * group-chat rooms keyed by activity ID, sends room messages and one-to-one marker, order and
 * permission stanzas, and turns incoming room messages into stored ChatMessage rows, events and
 * notifications. One shared instance holds the connection handed over by connect2 and the room
 * manager, and joinedRooms caches room objects that getMultiUserChat fills on demand. When a send
 * fails for lack of a connection, the work goes into local tables (pending messages, rooms,
 * invitations, markers, kicks) and a reconnect is requested; reconnectRooms later rejoins active
 * rooms and replays those tables in a fixed order. Room rows reuse UserInfo fields: email holds
 * the room JID, phone and jid a name or invitation reason, department the state (ACTIVE or
 * SEND_PENDING), and avatarUrl the last message time in milliseconds.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.application.MessageReceivedEvent;
import com.belreto.en.RallaVikToDo.chat.NewMessageListener;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.documents.model.Document;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.NavigationOptionEvent;
import com.belreto.en.RallaVikToDo.events.TokenEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.montos.event.PositionHolder;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.IncomingMessage;
import com.belreto.en.RallaVikToDo.network.ObjectStack;
import com.belreto.en.RallaVikToDo.network.ServerTransferListener;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.CreateOrConfigMuc;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.LooperThread;
import com.belreto.en.RallaVikToDo.utils.UniqueIdGenerator;
import com.belreto.en.RallaVikToDo.utils.UserAddress;
import com.belreto.en.RallaVikToDo.waiter.events.PayGroupResetEvent;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.ChatMarksProvider;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.DateSentExtension;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.DateSentProvider;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.DisplayedExtension;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.DisplayedProvider;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.MarkableExtension;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.ReceivedExtension;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.ReceivedProvider;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.SubtypeExtension;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.SubtypeProvider;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.occupants.OccupantProvider;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.occupants.OccupantsProvider;
import com.belreto.en.RallavikChat.utils.Utils;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;
import org.jivesoftware.smack.MessageListener;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.provider.ProviderManager;
import org.jivesoftware.smack.sm.StreamManagementException;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.util.stringencoder.Base64;
import org.jivesoftware.smackx.bookmarks.BookmarkManager;
import org.jivesoftware.smackx.delay.packet.DelayInformation;
import org.jivesoftware.smackx.delay.provider.DelayInformationProvider;
import org.jivesoftware.smackx.muc.DefaultParticipantStatusListener;
import org.jivesoftware.smackx.muc.DefaultUserStatusListener;
import org.jivesoftware.smackx.muc.InvitationListener;
import org.jivesoftware.smackx.muc.MucEnterConfiguration;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatException;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.muc.UserStatusListener;
import org.jivesoftware.smackx.muc.packet.MUCUser;
import org.jivesoftware.smackx.nick.packet.Nick;
import org.jivesoftware.smackx.xdata.Form;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jxmpp.jid.Jid;

/**
 * Xmpp manager for the chat messages and the room management, including the messages related to todo items.
 */
public class XmppChatManager implements InvitationListener, MessageListener, ServerTransferListener
{
    /**
     * Shared instance returned by getInstance; it is created on the first request and is not reset
     * anywhere in this class.
     */
    static XmppChatManager instance;

    /**
     * Extension parsers shared by the whole process; the static block below registers each one
     * with Smack's ProviderManager under its element name and namespace.
     */
    private static final DateSentProvider dateSentProvider = new DateSentProvider();
    private static final SubtypeProvider subtypeProvider = new SubtypeProvider();
    private static final ActivityProvider activityProvider = new ActivityProvider();
    private static final DelayInformationProvider delayProvider = new DelayInformationProvider();
    private static final ReceivedProvider receivedProvider = new ReceivedProvider();
    private static final DisplayedProvider displayedProvider = new DisplayedProvider();
    private static final ChatMarksProvider chatMarksProvider = new ChatMarksProvider();
    private static final OccupantsProvider occupantsProvider = new OccupantsProvider();
    private static final OccupantProvider occupantProvider = new OccupantProvider();

    /**
     * Runs once when the class loads, before any connection exists, so incoming stanzas already
     * carry these extensions as the typed classes that processMessage casts to. Without a
     * registration Smack would keep the element as a generic extension and those casts would fail.
     */
    static
    {
        ProviderManager.addExtensionProvider("received",
                "urn:xmpp:chat-markers:0", receivedProvider);
        ProviderManager.addExtensionProvider("displayed",
                "urn:xmpp:chat-markers:0", displayedProvider);
        ProviderManager.addExtensionProvider("markable",
                "urn:xmpp:chat-markers:0", chatMarksProvider);
        ProviderManager.addExtensionProvider(DateSentExtension.ELEMENT,
                DateSentExtension.NAMESPACE, dateSentProvider);
        ProviderManager.addExtensionProvider("subtype",
                "urn:xmpp:bsd-subtype", subtypeProvider);
        ProviderManager.addExtensionProvider(ActivityElement.ELEMENT_NAME,
                ActivityElement.NAMESPACE, activityProvider);

        // Occupant lists are registered under the plain client namespace, so any occupants or
        // occupant child element in that namespace is parsed by these two providers.
        ProviderManager.addExtensionProvider("occupants",
                "jabber:client", occupantsProvider);

        ProviderManager.addExtensionProvider("occupant",
                "jabber:client", occupantProvider);
    }

    /**
     * Background looper named muc; connect2 queues ManagerInitTask on it so that setup runs on
     * that thread rather than on the caller's.
     */
    LooperThread mucTaskRunner = new LooperThread("muc");
    /**
     * Cache of room objects keyed by bare room JID string. As a WeakHashMap, an entry can
     * disappear once nothing else holds its key string, so getMultiUserChat rebuilds a missing
     * entry from mucManager instead of assuming the cache is complete.
     */
    private Map<String, MultiUserChat> joinedRooms = new WeakHashMap<>();
    /**
     * Maps each kicked-listener created by registerUserStatusListener to its room, so onUserKicked
     * can tell which room a kick came from; reconnectRooms detaches and clears all entries before
     * registering fresh listeners.
     */
    private Map<UserStatusListener, MultiUserChat> roomByListener = new WeakHashMap<>();
    /**
     * Room manager used for every room lookup; createRoom and createOrJoinRoom treat a null value
     * as not connected, joinRoom then stops after saving the row, and getMultiUserChat returns
     * only cached rooms.
     */
    MultiUserChatManager mucManager;
    ChatManager chatManager;
    /**
     * Connection handed over by connect2. ensureConnected asks ConnectionManager to connect only
     * while this is null, and the send methods call it directly.
     */
    XMPPTCPConnection connection;
    private NewMessageListener messageListener;
    /**
     * Holds the message currently being handed to DataLayer by the drain loop in processMessage.
     */
    private IncomingMessage pendingTask;
    /**
     * Buffers decoded incoming messages; processMessage pushes one and then pops until empty, so
     * anything left from an earlier call is handed over too.
     */
    private ObjectStack messageQueue = new ObjectStack();
    /**
     * One participant listener shared by every room, whereas registerUserStatusListener creates a
     * separate kicked-listener for each room.
     */
    DefaultParticipantStatusListener participantListener = new RoomParticipantListener(this);
    /**
     * Added per stanza ID when stream management is on, so the server's acknowledgement of that
     * stanza reaches StanzaAckListener.
     */
    StanzaListener stanzaAckListener = new StanzaAckListener(this);

    /**
     * Sends a room invitation for the participant as a raw stanza.
     */
    private void sendInvite(String roomJid, String participantEmail) throws SmackException.NotConnectedException, InterruptedException {
        // Only a malformed room or user JID is handled here. Not-connected and interrupt errors
        // propagate, so sendSharedUsers and sendPendingInvites can store or keep the invitation.
        try {
            Message message = new Message();
            message.setStanzaId(AppUtils.randomUuid());
            message.setTo(org.jxmpp.jid.impl.JidCreate.from(roomJid));
            // A single-space body gives the message some text; the invitation itself travels in
            // the MUCUser extension added below.
            message.setBody(" ");
            MUCUser mucUser = new MUCUser();
            org.jxmpp.jid.EntityBareJid jidUser = org.jxmpp.jid.impl.JidCreate.entityBareFrom(participantEmail);
            // The invitee is named by bare JID and the invite carries an empty reason.
            MUCUser.Invite invite = new MUCUser.Invite("", jidUser);
            mucUser.setInvite(invite);
            message.addExtension(mucUser);
            // Sent through ConnectionManager as a plain message addressed to the room, which
            // relays it as a mediated invitation.
            ConnectionManager.getInstance().sendStanza(message);
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            e.printStackTrace();
            // A JID that fails string preparation runs the CreateOrConfigMuc task and does not
            // retry the invitation.
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        }
    }

    /**
     * Posts ConnectionRestartTask on AppUtils.pushQueue to run 2000 ms later; most send paths in
     * this class call this right after their stanza goes out.
     */
    private void scheduleDelayedRefresh() {
        AppUtils.pushQueue.postDelayed(new ConnectionRestartTask(this), 2000);
    }

    /**
     * Acts only while no connection has been handed over. A connection that exists but has dropped
     * is left to each caller's NotConnectedException handling.
     */
    private void ensureConnected(){
        if(connection == null){
            com.orhanobut.logger.Logger.d("Local connection is null");
            ConnectionManager.getInstance().connect(false);
        }
    }

    /**
     * Only the first pending inbox row is used; it goes to SchoolSyncCallback, which receives the
     * result of the inbox fetch.
     */
    private void pollInbox(){
        ArrayList<ChatMessage> messages = DatabaseHelper.getMessagesTable().getPendingMessagesInbox("todo.message.dispatcher.getInbox");
        if(messages.size() > 0){
            ChatMessage chatMessage = messages.get(0);
            CloudApi.getInstance().fetchInbox("https://inbox.example/",true,new SchoolSyncCallback(this, chatMessage));
        }
    }

    /**
     * Replays outgoing rows that sendGroupMessage stored as pending. The stored sender field holds
     * the original stanza ID, so a resend reuses that ID, and the duplicate check in
     * processMessage, which keys on stanza ID, sees it as the same message.
     */
    private void sendPendingMessages(){

        com.orhanobut.logger.Logger.d("Sending pending messages");
        ArrayList<ChatMessage> outgoingMessageList = DatabaseHelper.getMessagesTable().getPendingMessages();
        ensureConnected();
        for (ChatMessage msg : outgoingMessageList)
        {
            try
            {
                // Incoming rows can come back from the pending query too; only outgoing ones are
                // resent.
                if(!msg.outgoing){
                    continue;
                }
                // The receiver column holds the room JID; getMultiUserChat builds the room object
                // if it is not cached.
                MultiUserChat theRoom = getMultiUserChat(msg.getReceiver());
                Message smackMessage = new Message();
                smackMessage.setStanzaId(msg.getSender());
                smackMessage.setType(Message.Type.groupchat);
                smackMessage.setBody(msg.getBody());
                smackMessage.addExtension(new SubtypeExtension(msg.subtype));
                Nick nick = new Nick(ProfileManager.getInstance().getUserName());
                smackMessage.addExtension(nick);
                // The sent date is stamped at resend time, not at the time of the original send.
                smackMessage.addExtension(new DateSentExtension(AppUtils.currentTimeString()));
                smackMessage.addExtension(new MarkableExtension());

                // Adding an acknowledgement listener without stream management throws, so it is
                // only tried when enabled; the listener is keyed by the reused stanza ID.
                if(connection.isSmEnabled()){
                    try {
                        connection.addStanzaIdAcknowledgedListener(smackMessage.getStanzaId(),stanzaAckListener);
                    } catch (StreamManagementException.StreamManagementNotEnabledException e) {
                        e.printStackTrace();
                    }
                }

                theRoom.sendMessage(smackMessage);
            }
            catch (SmackException.NotConnectedException e)
            {
                // A lost connection requests a reconnect and the loop moves on to the next row;
                // nothing here changes the row's pending state.
                e.printStackTrace();
                ConnectionManager.getInstance().connect(false);
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each dispatcher row's body goes to DataLayer.enqueueDownload together with the row itself,
     * under the fixed label given.
     */
    private void saveInboxMessages(){

        ArrayList<ChatMessage> outgoingMessageList = DatabaseHelper.getMessagesTable().getPendingMessagesInbox("todo.message.dispatcher");
        for (ChatMessage msg : outgoingMessageList)
        {
            DataLayer.enqueueDownload(msg.body,"mesaje",msg);
        }
    }

    public void sendReceivedMarker(String from, String body, String activityId){

        String to = body+"@conference.chat.example";
        ReceivedExtension receipt = new ReceivedExtension();
        receipt.setId(activityId);

        try {
            ensureConnected();
            Message smackMessage = new Message();
            // A fresh ID each time, since the marker is its own stanza and not a resend of
            // anything.
            smackMessage.setStanzaId(UniqueIdGenerator.generateId());
            smackMessage.setBody("mensaje");
            smackMessage.setTo(from+"@chat.example");
            smackMessage.setType(Message.Type.chat);
            smackMessage.addExtension(new SubtypeExtension("todo.marker"));
            smackMessage.addExtension(receipt);

            connection.sendStanza(smackMessage);
            AppUtils.appendToLogFile("--- SENT MARKER --- \n Marker:["+smackMessage.toXML(null)+"].");
            scheduleDelayedRefresh();

        } catch (SmackException.NotConnectedException e) {
            // Without a connection the marker is stored as a RECEIVED record (from = activity ID,
            // text = target user JID) for sendPendingMarkers to resend through
            // resendReceivedMarker, and a reconnect is requested.
            e.printStackTrace();
            MessageRecord markerStructure = new MessageRecord();
            markerStructure.setVersion("1");
            markerStructure.setFrom(activityId);
            markerStructure.setTo("");
            markerStructure.setText(from+"@chat.example");
            markerStructure.setStatus("RECEIVED");
            markerStructure.setRetryCount(1);

            DatabaseHelper.getMarkersTable().insert(markerStructure);
            ConnectionManager.getInstance().connect(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * createRoom calls this with the activity ID once the room exists, and also when creation is
     * deferred by a Smack error; its other failure paths do not call it.
     */
    public interface RoomCreatedCallback{

        void onRoomCreated(String activityID);

    }

    /**
     * Sends a push notification to the given user.
     */
    public void sendPushNotification(String email, String message){
        // An empty address returns at once. Otherwise CloudApi.sendXmppUserPush is called for that
        // user, and any exception is only logged.
        if(email.isEmpty()){
            return;
        }
        try {
            com.orhanobut.logger.Logger.d("Sending push notification to: "+email);
            CloudApi.getInstance().sendXmppUserPush(email,"");
        } catch (Exception e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    public void onMessageStatusChanged(String messageID, String status){

        Activity activity = DatabaseHelper.getActivityTable().get(messageID);
        String id = ProfileManager.getInstance().getUser().getAccount().getUserId();
        if(activity != null && activity.getUserID().equals(id)){
            return;
        }

        // The status is saved before any marker is sent; setMessageStatus ignores unknown messages
        // and those already displayed.
        setMessageStatus(messageID,status, (DelayInformation) null);

        ChatMessage local = DatabaseHelper.getMessagesTable().get(messageID);
        if(local == null){
            return;
        }
        // The encryption field holds the sender's full JID as processMessage stored it; its parsed
        // suffix and address are what the receipt methods use to reach the sender.
        UserAddress senderJid = UserAddress.parse(local.getEncryption());
        switch (status){
            case "stored":
                // Send the receipt for todo messages.
                if(local.getSubtype() != null && local.subtype.equals("todo.message")){
                    // updateStatus true makes sendMessageReceipt mark the row received once it is
                    // done, whether or not the marker went out.
                    sendMessageReceipt(senderJid.suffix,senderJid.address,local,true);
                }
                break;

            case "displayed":
                sendDisplayedReceipt(senderJid.suffix,senderJid.address,local);
                break;
        }
    }

    /**
     * Accepts every invitation: the room is saved as ACTIVE, joined under this user's name, and
     * wired for messages and kick events.
     */
    @Override
    public void invitationReceived(XMPPConnection connection, MultiUserChat room, org.jxmpp.jid.EntityJid inviter, String reason, String password, Message message, MUCUser.Invite invitation) {
        com.orhanobut.logger.Logger.d("invitationReceived() called with: conn = [" + connection + "], room = [" + room + "], inviter = [" + inviter + "], reason = [" + reason + "], password = [" + password + "], message = [" + message + "]");
        com.orhanobut.logger.Logger.d("invitationReceived:room.getRoom() " + room.getRoom());
        com.orhanobut.logger.Logger.d("invitationReceived:message.getFrom() " + message.getFrom());
        AppUtils.appendToLogFile("--- INVITATION RECEIVED --- \n" + message.toXML(null).toString());

        try {
            ensureConnected();
            // This user's name becomes the nickname (resource part) in the room, which is also
            // what processMessage compares to drop echoes of its own sends.
            UserAddress address = UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getUserId());
            org.jxmpp.jid.EntityJid roomJid = room.getRoom();
            UserAddress roomAddress = UserAddress.parse(roomJid.asEntityBareJidString());
            org.jxmpp.jid.parts.Resourcepart resourceJid = org.jxmpp.jid.parts.Resourcepart.from(address.username);
            // Save the room info to disk.
            UserInfo info = new UserInfo();
            // Stored before joining, so the row exists even if the join below throws; the
            // invitation reason fills both phone and jid.
            info.email = roomJid.asEntityBareJidString();
            info.phone = reason;
            info.name = roomAddress.username;
            info.jid = reason;
            info.department = "ACTIVE";
            DatabaseHelper.getRoomsTable().insert(info);
            room.join(resourceJid);
            // The message and status listeners are added only after the join returns; if join
            // throws, the catch blocks below skip them.
            room.addMessageListener(this);
            registerUserStatusListener(room);
            scheduleDelayedRefresh();
        }
        catch (SmackException.NotConnectedException | SmackException.NoResponseException e) {
            // Connection problems request a reconnect; the other failure types below are only
            // logged.
            e.printStackTrace();
            ConnectionManager.getInstance().connect(false);
        }
        catch (XMPPException.XMPPErrorException e)
        {
            e.printStackTrace();
        }
        catch (InterruptedException e)
        {
            e.printStackTrace();
        }
        catch (org.jxmpp.stringprep.XmppStringprepException e) {
            e.printStackTrace();
        }
        catch (MultiUserChatException.NotAMucServiceException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void processMessage(Message message) {

        // Extensions are read first; these casts rely on the providers registered in the static
        // block.
        Nick nickExtension = (Nick)message.getExtension("nick","http://jabber.org/protocol/nick");
        SubtypeExtension subtypeExtension = (SubtypeExtension)message.getExtension("subtype","urn:xmpp:bsd-subtype");
        MarkableExtension markableExtension = (MarkableExtension)message.getExtension("markable","urn:xmpp:chat-markers:0");
        ActivityElement activityElement = (ActivityElement) message.getExtension(ActivityElement.ELEMENT_NAME,ActivityElement.NAMESPACE);

        // A delay element means the room replayed this message from history; its stamp then stands
        // in for the local clock when updating the room's last message time.
        DelayInformation delayInformation = (DelayInformation )message.getExtension("delay","urn:xmpp:delay");

        Jid fromJid = message.getFrom();
        Jid toJid = message.getTo();

        UserAddress address = UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getUserId());

        // We only accept messages from rooms.
        boolean isGroup = fromJid.getDomain().equals("conference.chat.example");
        // Only stanzas from the conference domain pass, so one-to-one stanzas, including markers,
        // never reach the code below.
        if(!isGroup){
            return;
        }

        //Return if body is null and the subject is not null.
        if (message.getBody() == null && message.getSubject() != null) {
            // A subject-only stanza, such as a room subject change, carries no content to store.
            return;
        }

        // Return if no stanzaId is assigned.
        if(message.getStanzaId() == null){
            // Without a stanza ID there is no duplicate key, so such messages are dropped.
            return;
        }

        // The stanza ID is kept in the sender field and is the duplicate key for the whole method.
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.sender = message.getStanzaId();
        // Checked once here; later steps use this flag for the notification, the DataLayer
        // hand-off and the final store.
        boolean messageExists = DatabaseHelper.getMessagesTable().isAlreadySaved(chatMessage.sender);
        Date mDate = null;
        String roomTime;
        // Rooms are looked up by bare room JID, the email value saved when a room is joined or
        // created.
        UserInfo userInfo = DatabaseHelper.getRoomsTable().get(fromJid.asBareJid().toString());
        if (delayInformation != null) {
            mDate = delayInformation.getStamp();
            // groupId keeps the delayed stamp in milliseconds; live messages leave it unset.
            chatMessage.groupId = String.valueOf(delayInformation.getStamp().getTime());
            roomTime = String.valueOf(delayInformation.getStamp().getTime());
        } else {
            // currentTimeString is parsed as milliseconds, so mDate and roomTime describe the same
            // instant.
            long now = Long.valueOf(AppUtils.currentTimeString());
            roomTime = AppUtils.currentTimeString();
            mDate = new Date(now);
        }
        if (userInfo != null) {
            // The room's stored time only moves forward: isRoomStale is true when the stored time
            // plus 10000 ms is before mDate. Example: stored 1000000 and a message at 1012000 give
            // 1010000 before 1012000, so it is updated; a message at 1005000 leaves it.
            // reconnectRooms asks for history since this stored time.
            if (isRoomStale(userInfo,mDate)) {
                userInfo.avatarUrl = roomTime;
                DatabaseHelper.getRoomsTable().insert(userInfo);
            }
        }

        JSONObject object = new JSONObject();
        String apnMessage = "";
        if(message != null){

            // The body is a Base64 encoded JSON object.
            try {
                // A null body returns here, which also covers stanzas with neither body nor
                // subject.
                if (message.getBody() == null) {
                    return;
                }
                // The body is decoded from Base64 and parsed as JSON. On an encoding or JSON error
                // object stays an empty JSONObject and apnMessage stays empty, and processing
                // continues.
                byte[] bodyByte = Base64.decode(message.getBody());
                if (bodyByte != null) {
                    String bodyText = new String(bodyByte, "UTF-8");
                    object = new JSONObject(bodyText);
                    // optString gives an empty string when the key is missing, which keeps the
                    // notification below from firing.
                    apnMessage = object.optString("PushNotificationMessage");
                }
            } catch (UnsupportedEncodingException e) {
                com.orhanobut.logger.Logger.e("processMessage:bodyByte:UnsupportedEncodingException: " + e.getMessage());
            } catch (JSONException e) {
                com.orhanobut.logger.Logger.e("processMessage:bodyText:JSONException: " + e.getMessage());
            }
        }

        // Return if the message was sent by this user.
        if(AppUtils.isN900Device()){
            // On the device type tested above, this user's own messages still pass when
            // Activity.CategoryID equals the fixed value below. Any exception in that check, such
            // as a missing Activity object, is swallowed and the message continues.
            try {
                if(fromJid.getResourceOrEmpty().equals(address.username)) {
                    JSONObject activity = object.optJSONObject("Activity");
                    Object categoryId = activity.opt("CategoryID");
                    if (!categoryId.equals("EDD4892E-9F29-4897-A92E-426E1CABA7B0")) {
                        return;
                    }
                }
            }
            catch (Exception ex){

            }
        }else{
            // On other devices a sender nickname equal to this user's name marks an echo of its
            // own send, which is dropped.
            if(fromJid.getResourceOrEmpty().equals(address.username)) {
                return;
            }
        }

        // Messages without a subtype are ignored completely, before any storage or hand-off.
        if(subtypeExtension == null){
            return;
        }

        boolean localValid = true;

        if(subtypeExtension.getSubtype().equals("todo.update")){
            localValid = !DatabaseHelper.getMessagesTable().getIfUpdateIsAlreadySaved(chatMessage.sender,message.getBody() != null ? message.getBody().hashCode() : 0);
        }
        else{
            localValid = !messageExists;
        }

        if (localValid) {
            // A local notification is shown only for a message seen for the first time that
            // carries a non-empty PushNotificationMessage.
            if (object.has("PushNotificationMessage") && !apnMessage.isEmpty()) {
               showNotification("",apnMessage);
                com.orhanobut.logger.Logger.d("Local push notification: message" +apnMessage);
            }
        }else{
            com.orhanobut.logger.Logger.d("Local push notification: message already exists, message ID: [" +chatMessage.sender+"].");
        }


        switch (subtypeExtension.getSubtype()){
            case "todo.user.remove":
                // The removed user is rebuilt as sender nickname at the receiving domain; nickname
                // n with recipient domain d gives n@d.
                String removeUser = String.format("%1$s@%2$s",fromJid.getResourceOrEmpty(),toJid.asDomainBareJid());
                ToDoSharing.disableAssignedUser(chatMessage.sender, removeUser);
                break;
                // Only posts PayGroupResetEvent; the message then still goes through the storage
                // steps below.
                case "todo.update.accout.reservation":{
                    org.greenrobot.eventbus.EventBus.getDefault().post(new PayGroupResetEvent());
                    break;
            }
            case "todo.simplemessage":{
                // Simple messages take their activity ID from Activity.ActivityID and their text
                // from SimpleMessage in the decoded JSON, instead of the raw body.
                JSONObject activityObject = object.optJSONObject("Activity");
                chatMessage.messageId = activityObject.optString("ActivityID");
                chatMessage.body = object.optString("SimpleMessage");
            }
            break;
            default:
                // Other subtypes take the activity ID from the activity extension, or else from
                // the room's local part, which is the activity ID for rooms this class names.
                if(activityElement != null){
                    chatMessage.messageId = activityElement.getActivityId();
                }else{
                    chatMessage.messageId = fromJid.getLocalpartOrNull().toString();
                }
        }

        if(nickExtension != null){
            // The sender's nickname becomes conversationId and is also passed to DataLayer as the
            // nick.
            chatMessage.conversationId = nickExtension.getName();
        }


        if(subtypeExtension == null){
            return;
        }

        // Markers and echo activities stop here, after the switch but before the DataLayer
        // hand-off or storage.
        if(subtypeExtension.getSubtype().equals("todo.marker")){
            return;
        }

        if(subtypeExtension.getSubtype().equals("todo.EchoActivity")){
            return;
        }

        boolean isSimpleMessage = subtypeExtension.getSubtype().equals("todo.simplemessage");
        if(!messageExists || subtypeExtension.getSubtype().equals("todo.update") || subtypeExtension.getSubtype().equals("todo.print")|| subtypeExtension.getSubtype().equals("todo.security")) {
            IncomingMessage messageMeta = new IncomingMessage(object,subtypeExtension.getSubtype(),chatMessage.conversationId,chatMessage.sender,fromJid.asBareJid().toString());
            // Push, then drain: this call hands over its own message and any still queued before
            // it, in the order pop returns them, pausing 100 ms between hand-offs on the calling
            // thread.
            messageQueue.push(messageMeta);
            while ((pendingTask = (IncomingMessage) messageQueue.pop()) != null) {
                DataLayer.handleMessage(pendingTask.getContent(), pendingTask.getSubtype(), pendingTask.getNick(), pendingTask.getMessageId(), pendingTask.getRoomJid());
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        // Simple messages keep the text taken from the JSON; every other subtype stores the raw
        // Base64 body.
        if(!isSimpleMessage) {
            chatMessage.body = message.getBody();
        }
        // encryption holds the sender's full JID (room/nickname); onMessageStatusChanged and
        // setMessageStatus parse it to address receipts.
        chatMessage.encryption = fromJid.asFullJidIfPossible().toString();
        chatMessage.receiver = toJid.asBareJid().toString();
        chatMessage.subtype = subtypeExtension.getSubtype();
        // sentDate is the local receive time in the default locale format, not the sender's time.
        chatMessage.sentDate = DateFormat.getDateTimeInstance().format(new Date());
        chatMessage.messageType = message.getType();
        chatMessage.outgoing = false;
        chatMessage.timestamp = message.getBody() != null ? message.getBody().hashCode() : 0;
        // A markable extension sets displayed to true; without it the field keeps its default.
        if (markableExtension != null) {
            chatMessage.displayed = true;
        }
        if(messageExists && !subtypeExtension.getSubtype().equals("todo.update")){
            return;
        }

        // Stored with status stored; onMessageStatusChanged and sendMessageReceipt can later move
        // it to received or displayed.
        chatMessage.status = "stored";
        DatabaseHelper.getMessagesTable().insert(chatMessage);

        if(subtypeExtension.getSubtype().equals("todo.message")){
            try {
                Jid resourceJid = org.jxmpp.jid.impl.JidCreate.entityFullFrom(chatMessage.getEncryption());
                sendMessageReceipt(resourceJid.getResourceOrEmpty().toString(),resourceJid.asBareJid().toString(),chatMessage,false);
            } catch (org.jxmpp.stringprep.XmppStringprepException e) {
                e.printStackTrace();
            }
        }else if(subtypeExtension.getSubtype().equals("todo.notes")) {
            try {
                Jid resourceJid = org.jxmpp.jid.impl.JidCreate.entityFullFrom(chatMessage.getEncryption());
                sendMessageReceipt(resourceJid.getResourceOrEmpty().toString(),resourceJid.asBareJid().toString(),chatMessage,false);
            }
            catch (org.jxmpp.stringprep.XmppStringprepException e) {
                e.printStackTrace();
            }
        }
        else if(subtypeExtension.getSubtype().equals("todo.simplemessage")) {
            try {
                Jid resourceJid = org.jxmpp.jid.impl.JidCreate.entityFullFrom(chatMessage.getEncryption());
                sendMessageReceipt(resourceJid.getResourceOrEmpty().toString(),resourceJid.asBareJid().toString(),chatMessage,false);
            }
            catch (org.jxmpp.stringprep.XmppStringprepException e) {
                e.printStackTrace();
            }
        }

        switch (subtypeExtension.getSubtype()){
            case "todo.simplemessage":
                // Hand the simple message to the registered listener.
                if(messageListener != null) {
                    // The listener gets a DeliveryRecord built from this user's own room address,
                    // the activity ID, the sender nick, the stanza ID and the text, with every
                    // date field set to the same current instant.
                    long now = AppUtils.currentTimeMillis();
                    Date date = new Date();
                    String dt = DateHelper.formatUtcIso(date);
                    UserAddress userAddress = UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getUserId());
                    String roomUserName = userAddress.username;
                    String finalRoom = roomUserName + "@conference.chat.example";
                    String activity = object.optJSONObject("Activity").optString("ActivityID");
                    DeliveryRecord delivery = new DeliveryRecord("", activity, activity, finalRoom, chatMessage.conversationId, chatMessage.sender, chatMessage.getBody(), dt, now, dt, now, dt, now, dt, now, false, false, 2);
                    messageListener.onNewMessage(delivery);

                }
                AppUtils.appendToLogFile("--- SIMPLE MESSAGE RECEIVED --- \nMessage[" + message + "].");
                break;
            default:
                // Every other stored subtype is announced through MessageReceivedEvent carrying
                // the saved row.
                AppUtils.appendToLogFile("--- MESSAGE RECEIVED --- \nMessage["+message+"].");
                // Notify data layer.
                org.greenrobot.eventbus.EventBus.getDefault().post(new MessageReceivedEvent(chatMessage));
        }

    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static XmppChatManager getInstance(){
        if(instance == null){
            instance = new XmppChatManager();
        }
        return instance;
    }

    /**
     * Last badge number shown, copied from AppPreferences after each increment.
     */
    private int notificationCount;
    private void showNotification(String from, String notification) {
        // Invalid text returns before the counter moves, so only notifications that are actually
        // built are counted.
        if(!AppUtils.isValidText(notification,true,true)){
            return;
        }
        AppPreferences.incrementMessageCount();
        notificationCount = AppPreferences.getNumMessages();

        // Tapping opens HomeTabActivity with the text under both messageReceived and notification
        // extras, and the from value alongside.
        Intent in = new Intent(ApplicationSingleton.getContext(), HomeTabActivity.class);
        in.putExtra("from", from);
        in.putExtra("messageReceived", notification);
        in.putExtra("notification",notification);

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for all these
        // notifications, so its extras are replaced by the latest text each time one is shown.
        PendingIntent pIn = PendingIntent.getActivity(ApplicationSingleton.getContext(), 0, in, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationManager mNotificationManager = (NotificationManager) ApplicationSingleton.getContext().getSystemService(Context.NOTIFICATION_SERVICE);

        // Android 8 and later need a channel before notifying; creating a channel whose ID already
        // exists is allowed by the platform.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "my_channel_01";
            String name = "Tasks App";
            String Description = "";
            int importance = NotificationManager.IMPORTANCE_MAX;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, name, importance);
            mChannel.setDescription(Description);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // Pattern in milliseconds: no delay, vibrate 1000, pause 500, vibrate 1000.
            mChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            mChannel.enableVibration(true);
            mChannel.setShowBadge(true);
            mChannel.canShowBadge();
            mNotificationManager.createNotificationChannel(mChannel);
        }

        NotificationCompat.Builder mBuilder;
        Bitmap icon = BitmapFactory.decodeResource(ApplicationSingleton.getContext().getResources(),
                Utils.INSTANCE.typeIcon(1));
        // Both branches use the same channel ID; the first adds a large icon, max priority and an
        // expandable big-text style.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mBuilder = new NotificationCompat.Builder(ApplicationSingleton.getContext(), "my_channel_01");
            mBuilder.setSmallIcon(Utils.INSTANCE.typeIcon(1));
            mBuilder.setLargeIcon(icon);
            mBuilder.setContentTitle("Tasks");
            mBuilder.setContentText(notification);
            mBuilder.setNumber(notificationCount);
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mBuilder.setAutoCancel(true);
            mBuilder.setSound(alarmSound);
            mBuilder.setContentIntent(pIn);

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
            bigTextStyle.setBigContentTitle("Tasks");
            bigTextStyle.bigText(notification);

            //Add the big text style to the Notification builder
            mBuilder.setStyle(bigTextStyle);


        }else {
            mBuilder = new NotificationCompat.Builder(ApplicationSingleton.getContext(), "my_channel_01");

            mBuilder.setSmallIcon(Utils.INSTANCE.typeIcon(1));
            mBuilder.setContentTitle("Tasks");
            mBuilder.setContentText(notification);
			mBuilder.setNumber(notificationCount);
            mBuilder.setAutoCancel(true);
            mBuilder.setSound(alarmSound);

			mBuilder.setContentIntent(pIn);
        }

        // A new ID per call makes each notification a separate entry instead of replacing the
        // previous one.
        mNotificationManager.notify(ReminderAlarmHelper.nextUniqueId(), mBuilder.build());
    }

    /**
     * Saves the room locally and joins it.
     */
    public void joinRoom(String roomName, String password)
    {
        try
        {
            // This user's name becomes the nickname used to join the room.
            UserAddress address = UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getUserId());
            // roomName is the local part only; the conference domain is appended here.
            org.jxmpp.jid.EntityBareJid entityBareJid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(roomName+"@conference.chat.example");
            UserAddress roomAddress = UserAddress.parse(entityBareJid.asEntityBareJidString());

            // Save room info to disk.
            UserInfo info = new UserInfo();
            // The row is saved as ACTIVE before joining, with password in both phone and jid;
            // without mucManager the method stops after saving.
            info.email = entityBareJid.asEntityBareJidString();
            info.phone = password;
            info.name = roomAddress.username;
            info.jid = password;
            info.department = "ACTIVE";
            DatabaseHelper.getRoomsTable().insert(info);


            if(mucManager != null){
                MultiUserChat muc2 = mucManager.getMultiUserChat(entityBareJid);
                // No join is tried when the manager gives no room object.
                if (muc2 == null)
                {
                    return;
                }

                org.jxmpp.jid.parts.Resourcepart client = org.jxmpp.jid.parts.Resourcepart.from(address.username);
                // Only after a successful join does the room get this class as message listener
                // and the kick listeners.
                muc2.join(client);
                muc2.addMessageListener(this);
                registerUserStatusListener(muc2);

            }
        }
        catch (SmackException.NoResponseException e)
        {
            e.printStackTrace();
        }
        catch (XMPPException.XMPPErrorException e)
        {
            e.printStackTrace();
        }
        catch (SmackException.NotConnectedException e)
        {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (MultiUserChatException.NotAMucServiceException e) {
            e.printStackTrace();
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompletion(String localGUID) {

    }

    @Override
    public void onError(String localGUID, String error) {

    }

    @Override
    public void onProgressChanged(int percentage, String localGUID) {

    }

    /**
     * Stores the connection and initializes the rooms on the muc thread.
     */
    public void connect2(XMPPTCPConnection connection)
    {
        // Logs the previous connection before replacing it, then queues ManagerInitTask on the muc
        // looper, so that task runs later on that thread rather than inside this call.
        com.orhanobut.logger.Logger.d("connect() called with: connection = [" + this.connection + "]");
        this.connection = connection;
        mucTaskRunner.post(new ManagerInitTask(this));
    }

    /**
     * Creates, updates or joins the room of the activity, depending on its state on the server.
     */
    public void createOrJoinRoom(@NotNull final String activityID,@NotNull String roomName){

        String roomJid;
        try {

            // roomJid is the cache key used with joinedRooms in both branches below.
            roomJid =activityID+"@conference.chat.example";
            org.jxmpp.jid.EntityBareJid entityBareJid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(activityID+"@conference.chat.example");
            // With no room manager this throws NotConnectedException, which leads to the shared
            // CreateOrConfigMuc fallback below.
            if (mucManager == null) throw new SmackException.NotConnectedException();
            MultiUserChat muc2 = mucManager.getMultiUserChat(entityBareJid);

            org.jxmpp.jid.parts.Resourcepart client = org.jxmpp.jid.parts.Resourcepart.from(UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getUserId()).username);

            // getRoomState gives 1 for a missing room or a lookup failure, 2 for a name that
            // differs from the activity title or an unreachable server, and 3 when the name
            // matches.
            int state = getRoomState(activityID);

            if(state == 1){

                // Create the room.
                muc2.createOrJoin(client);
                Form form = muc2.getConfigurationForm().createAnswerForm();
                form.setAnswer("muc#roomconfig_roomname", roomName);
                form.setAnswer("muc#roomconfig_roomdesc", roomName);
                muc2.sendConfigurationForm(form);

                mucManager.getRoomInfo(muc2.getRoom());
                muc2.addMessageListener(this);

                // Only a missing cache entry is filled, so an existing cached room object is kept.
                if (joinedRooms.get(roomJid) == null)
                {
                    joinedRooms.put(roomJid, muc2);
                }



                // Save the room info to disk.
                UserInfo info2 = DatabaseHelper.getRoomsTable().get(activityID);
                // Looked up by activity ID: an existing row is marked ACTIVE, otherwise a new
                // ACTIVE row is inserted with the room JID as email and roomName as phone and jid.
                if(info2!= null){
                    info2.department = "ACTIVE";
                    DatabaseHelper.getRoomsTable().update(info2);
                }else {
                    UserInfo newInfo = new UserInfo();
                    newInfo.name = activityID;
                    newInfo.email = activityID+"@conference.chat.example";
                    newInfo.department = "ACTIVE";
                    newInfo.phone = roomName;
                    newInfo.jid = roomName;
                    DatabaseHelper.getRoomsTable().insert(newInfo);
                }

                // Send the invites.
                List<SharedActivity> sharedActivity = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityID);
                // Invitations go out from the shared-activity rows, then the activity is shared
                // again with tags.
                JSONArray array = DatabaseHelper.getSharedActivityTable().getJSONArray(sharedActivity);
                sendSharedUsers(activityID, array);
                // Sync after being shared.
                ToDoSharing.shareToDoMessageWithTags(activityID,false);

            }else if(state == 2){

                // Send room update

                Form form = muc2.getConfigurationForm().createAnswerForm();
                // State 2 updates the configuration without joining first; the remaining steps
                // match state 1.
                form.setAnswer("muc#roomconfig_roomname", roomName);
                form.setAnswer("muc#roomconfig_roomdesc", roomName);
                muc2.sendConfigurationForm(form);
                mucManager.getRoomInfo(muc2.getRoom());
                muc2.addMessageListener(this);

                if (joinedRooms.get(roomJid) == null)
                {
                    joinedRooms.put(roomJid, muc2);
                }

                // Save the room info to disk.
                UserInfo info2 = DatabaseHelper.getRoomsTable().get(activityID);
                if(info2!= null){
                    info2.department = "ACTIVE";
                    DatabaseHelper.getRoomsTable().update(info2);
                }else {
                    UserInfo newInfo = new UserInfo();
                    newInfo.name = activityID;
                    newInfo.email = activityID+"@conference.chat.example";
                    newInfo.department = "ACTIVE";
                    newInfo.phone = roomName;
                    newInfo.jid = roomName;
                    DatabaseHelper.getRoomsTable().insert(newInfo);
                }

                // Send the invites.
                List<SharedActivity> sharedActivity = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityID);
                JSONArray array = DatabaseHelper.getSharedActivityTable().getJSONArray(sharedActivity);
                sendSharedUsers(activityID, array);
                // Sync after being shared.
                ToDoSharing.shareToDoMessageWithTags(activityID,false);

            }

            else if(state == 3) {
                // Save the room info to disk.
                UserInfo info = DatabaseHelper.getRoomsTable().get(activityID);
                // State 3 changes nothing on the server: it inserts a row only when none exists,
                // then sends the invitations and shares again.
                if (info == null) {
                    info = new UserInfo();
                    info.name = activityID;
                    info.email = activityID + "@conference.chat.example";
                    info.department = "ACTIVE";
                    info.phone = roomName;
                    info.jid = roomName;
                    DatabaseHelper.getRoomsTable().insert(info);
                }

                // Send the invites.
                List<SharedActivity> sharedActivity = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityID);
                JSONArray array = DatabaseHelper.getSharedActivityTable().getJSONArray(sharedActivity);
                sendSharedUsers(activityID, array);
                // Sync after being shared.
                ToDoSharing.shareToDoMessageWithTags(activityID,false);
            }
        }
        catch (SmackException.NoResponseException e)
        {
            // Every failure type runs CreateOrConfigMuc; this method stores nothing for a later
            // retry.
            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        }
        catch (XMPPException.XMPPErrorException e)
        {
            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        }
        catch (SmackException.NotConnectedException e)
        {
            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        } catch (InterruptedException e) {
            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        } catch (MultiUserChatException.NotAMucServiceException e) {
            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        } catch (MultiUserChatException.MucAlreadyJoinedException e) {
            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        }
    }

    /**
     * Each stored kick row keeps the user in label and the room activity ID in text, the same
     * fields kickUser writes when it queues a kick.
     */
    public void sendPendingKicks(){

        com.orhanobut.logger.Logger.d("Sending pending kicks");

        for(ConnectionSettings entry: DatabaseHelper.getMiscTable().getMineKicks()){
            kickUser(entry.getLabel(),entry.getText());
        }
    }

    /**
     * Replaces any previous listener; null stops simple-message deliveries, as processMessage
     * checks for it.
     */
    public void setMessageListener(NewMessageListener listener){
        this.messageListener = listener;
    }

    /**
     * Register the kicked listener.
     * @param room
     */
    private void registerUserStatusListener(MultiUserChat room){
        // A new kicked-listener per room sits beside the shared participant listener; its entry in
        // roomByListener lets onUserKicked find the room later.
        UserStatusListener kickedListener = new UserKickedListener(this);
        room.addParticipantStatusListener(participantListener);
        room.addUserStatusListener(kickedListener);
        roomByListener.put(kickedListener,room);
    }

    /**
     * Stored markers are replayed by status; a record with any other status is left untouched.
     */
    public void sendPendingMarkers(){

        com.orhanobut.logger.Logger.d("Sending pending markers");
        for(MessageRecord marker: DatabaseHelper.getMarkersTable().getOwnMarkers()){
            switch (marker.getStatus()){
                case "RECEIVED":
                    resendReceivedMarker(marker);
                    break;
                case "DISPLAYED":
                    resendDisplayedMarker(marker);
                    break;
            }
        }
    }


    /**
     * Creates rooms returned by getPendingRooms. A room is rewritten as ACTIVE only after creation
     * and configuration succeed, so a failure leaves it pending for a later reconnect.
     */
    public void sendPendingRooms(){

        com.orhanobut.logger.Logger.d("Sending pending rooms");

        List<UserInfo> pendingRooms = DatabaseHelper.getRoomsTable().getPendingRooms();
        // mucManager is used inside the per-room try, so if it is null the resulting exception is
        // caught for that room, which stays pending.
        ensureConnected();
        for(UserInfo pendingRoom: pendingRooms){
               String roomJid = pendingRoom.email;

            try {
                org.jxmpp.jid.EntityBareJid entityBareJid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(roomJid);
                MultiUserChat muc2 = mucManager.getMultiUserChat(entityBareJid);

                org.jxmpp.jid.parts.Resourcepart client = org.jxmpp.jid.parts.Resourcepart.from(UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getUserId()).username);
                // The stored phone value serves as room name, description and subject alike.
                muc2.create(client);
                Form form = muc2.getConfigurationForm().createAnswerForm();
                form.setAnswer("muc#roomconfig_roomname", pendingRoom.phone);
                form.setAnswer("muc#roomconfig_roomdesc", pendingRoom.phone);
                muc2.sendConfigurationForm(form);
                muc2.changeSubject(pendingRoom.phone);

                // Save the room info to disk.
                UserInfo info3 = new UserInfo();
                // Written with the same email, name and phone as the pending row, but marked
                // ACTIVE.
                info3.email = roomJid;
                info3.phone = pendingRoom.phone;
                info3.name = pendingRoom.name;
                info3.jid = pendingRoom.phone;
                info3.department = "ACTIVE";// Must be marked as active room.
                DatabaseHelper.getRoomsTable().insert(info3);
                muc2.addMessageListener(this);

                if (joinedRooms.get(roomJid) == null) {
                    joinedRooms.put(roomJid, muc2);
                }

                AppUtils.appendToLogFile("--- Room created --- \n Room:["+pendingRoom.name+"].");
            } catch (XMPPException.XMPPErrorException e) {
                e.printStackTrace();

            } catch (SmackException.NotConnectedException e) {
                // A lost connection requests a reconnect; the loop still tries the remaining
                // rooms.
                ConnectionManager.getInstance().connect(false);
                e.printStackTrace();

            } catch (SmackException e) {
                e.printStackTrace();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True when there is no row or no stored time, or when the stored time plus 10000 ms is before
     * date; stored 2000 and date 12500 give 12000 before 12500, so true. The stored value may be
     * epoch milliseconds or English Date.toString text; text gets no 10 s grace, and if neither
     * parses the current time is compared.
     */
    public boolean isRoomStale(UserInfo userInfo, Date date){

        if(userInfo == null){
            return true;
        }
        if(userInfo.avatarUrl == null){
            return true;
        }

        Date roomTime = new Date();
        try {
            long trustedConnLifeTime = Long.valueOf(userInfo.avatarUrl) + 10000;
            roomTime = new Date(trustedConnLifeTime);
        }catch (Exception e2){
            String datetime = userInfo.avatarUrl;
            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
            try {
                roomTime = sdf.parse(datetime);
            } catch (ParseException e) {
                e2.printStackTrace();
            }
        }

        if(roomTime.before(date)){
            return true;
        }else{
            return false;
        }
    }

    public void createRoom(@NotNull String activityID, @NotNull String roomName, @NotNull JSONArray sharedActivity,RoomCreatedCallback roomCreatedCallback){

        // An empty activity ID gets a generated one, and that is the ID the callback reports.
        if(activityID.isEmpty()){
            activityID = UniqueIdGenerator.generateId();
        }
        String roomJid;
        org.jxmpp.jid.EntityBareJid entityBareJid = null;
        roomJid = activityID+"@conference.chat.example";
        try {
            entityBareJid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(activityID+"@conference.chat.example");
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            e.printStackTrace();
        }

        try {
            // Before the first session there is no room manager: the room is kept as pending, as when offline.
            if (mucManager == null) throw new SmackException.NotConnectedException();
            // The room object comes from the manager; the null check above sends a missing manager
            // to the pending path.
            MultiUserChat muc2 = mucManager.getMultiUserChat(entityBareJid);

            String tRoomId = String.valueOf(System.currentTimeMillis());

            ensureConnected();
            org.jxmpp.jid.parts.Resourcepart client = org.jxmpp.jid.parts.Resourcepart.from(UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getUserId()).username);
            // Create, configure, set the subject, then store: the row is written only after the
            // server accepted the room.
            muc2.create(client);
            Form form = muc2.getConfigurationForm().createAnswerForm();
            form.setAnswer("muc#roomconfig_roomname", roomName);
            form.setAnswer("muc#roomconfig_roomdesc", roomName);
            muc2.sendConfigurationForm(form);
            mucManager.getRoomInfo(muc2.getRoom());
            muc2.changeSubject(roomName);

            // Save the room info to disk.
            UserInfo info = new UserInfo();
            // Must be inserted before sendSharedUsers, which only sends invitations for rooms it
            // finds in the rooms table and otherwise saves them all as pending.
            info.email = muc2.getRoom().asEntityBareJidString();
            info.phone = roomName;
            info.name = activityID;
            info.jid = roomName;
            info.department = "ACTIVE";// Must be marked as active room.
            DatabaseHelper.getRoomsTable().insert(info);

            // Send the invites.
            sendSharedUsers(activityID,sharedActivity);

            muc2.addMessageListener(this);

            if (joinedRooms.get(roomJid) == null) {
                joinedRooms.put(roomJid, muc2);
            }
            // The callback runs after the invitations are sent and the room is cached.
            roomCreatedCallback.onRoomCreated(activityID);

            AppUtils.appendToLogFile("--- ROOM CREATED --- \n["+muc2.getRoom()+"]");
            scheduleDelayedRefresh();
        } catch (XMPPException.XMPPErrorException e) {

            // A server error stores the invitations and a SEND_PENDING row for sendPendingRooms
            // and sendPendingInvites, but does not call the callback.
            DatabaseHelper.getInvitationsTable().saveInvitationsArray(activityID, sharedActivity);
            UserInfo legalRoom = new UserInfo();
            legalRoom.name = activityID;
            legalRoom.email = activityID+"@conference.chat.example";
            legalRoom.department = "SEND_PENDING";
            legalRoom.phone = roomName;
            legalRoom.jid = roomName;
            DatabaseHelper.getRoomsTable().insert(legalRoom);

            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        } catch (SmackException e) {

            // Smack errors, including the missing-manager case, also save everything as pending,
            // yet still report the room as created, then request a reconnect.
            System.out.println("Saving as pending..");
            DatabaseHelper.getInvitationsTable().saveInvitationsArray(activityID, sharedActivity);
            UserInfo legalRoom = new UserInfo();
            legalRoom.name = activityID;
            legalRoom.email = activityID+"@conference.chat.example";
            legalRoom.department = "SEND_PENDING";
            legalRoom.phone = roomName;
            legalRoom.jid = roomName;
            DatabaseHelper.getRoomsTable().insert(legalRoom);
            roomCreatedCallback.onRoomCreated(activityID);

            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
            e.printStackTrace();
            ConnectionManager.getInstance().connect(false);

        } catch (InterruptedException e) {


            // Interrupts are stored as pending like server errors, with no callback.
            DatabaseHelper.getInvitationsTable().saveInvitationsArray(activityID, sharedActivity);
            UserInfo legalRoom = new UserInfo();
            legalRoom.name = activityID;
            legalRoom.email = activityID+"@conference.chat.example";
            legalRoom.department = "SEND_PENDING";
            legalRoom.phone = roomName;
            legalRoom.jid = roomName;
            DatabaseHelper.getRoomsTable().insert(legalRoom);

            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            // An invalid JID is stored as pending the same way, with no callback.
            DatabaseHelper.getInvitationsTable().saveInvitationsArray(activityID, sharedActivity);
            UserInfo legalRoom = new UserInfo();
            legalRoom.name = activityID;
            legalRoom.email = activityID+"@conference.chat.example";
            legalRoom.department = "SEND_PENDING";
            legalRoom.phone = roomName;
            legalRoom.jid = roomName;
            DatabaseHelper.getRoomsTable().insert(legalRoom);

            e.printStackTrace();
            CreateOrConfigMuc createOrConfigMuc = new CreateOrConfigMuc();
            createOrConfigMuc.execute(new String[]{});
        }
    }

    /**
     * Joins the active rooms again and sends everything that is still pending.
     */
    public void reconnectRooms(){
        com.orhanobut.logger.Logger.d("Reconnecting rooms");
        // The cache is emptied so every active room gets a fresh room object below.
        joinedRooms.clear();
        List<UserInfo> rooms = DatabaseHelper.getRoomsTable().getActiveRooms();
        // Kick listeners from earlier joins are removed first, so repeated reconnects do not add
        // more listeners to the same room.
        for (Map.Entry<UserStatusListener, MultiUserChat> entry : roomByListener.entrySet()) {
            entry.getValue().removeUserStatusListener(entry.getKey());
        }
        roomByListener.clear();
        ensureConnected();
        for (UserInfo room : rooms)
        {
            MultiUserChat muc2 = null;
            try
            {
                org.jxmpp.jid.EntityBareJid  entityBareJid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(room.email);
                muc2 = mucManager.getMultiUserChat(entityBareJid);

                org.jxmpp.jid.parts.Resourcepart client = org.jxmpp.jid.parts.Resourcepart.from(UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getUserId()).username);
                MucEnterConfiguration.Builder builder  = muc2.getEnterConfigurationBuilder(client);

                // A room never stamped gets the current time saved first and then a plain join, so
                // the next reconnect asks for history from this point.
                if(room.avatarUrl == null){
                    room.avatarUrl = AppUtils.currentTimeString();
                    DatabaseHelper.getRoomsTable().insert(room);
                    muc2.join(client);
                }else {
                    // Request the history since the last stored message time.
                    try {
                        // History since the stored time, in seconds: now 5000000 ms and stored
                        // 3800000 ms give (5000000 - 3800000) / 1000 = 1200 seconds.
                        builder.requestHistorySince((int) ((Long.valueOf(AppUtils.currentTimeString()) - Long.valueOf(room.avatarUrl)) / 1000));
                        muc2.join(builder.build());
                    } catch (NumberFormatException e) {
                        // The stored time may still be a formatted date.
                        try {
                            // Text in the older date format is converted to milliseconds and saved
                            // back, so later reconnects take the numeric path.
                            SimpleDateFormat sdf = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
                            Date date = sdf.parse(room.avatarUrl);
                            room.avatarUrl = String.valueOf(date.getTime());
                            DatabaseHelper.getRoomsTable().insert(room);
                            builder.requestHistorySince((int) ((Long.valueOf(AppUtils.currentTimeString()) - Long.valueOf(room.avatarUrl)) / 1000));
                            muc2.join(builder.build());
                        } catch (ParseException e2) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            catch (SmackException.NotConnectedException | SmackException.NoResponseException e)
            {
                e.printStackTrace();
                ConnectionManager.getInstance().connect(false);
            }
            catch (XMPPException.XMPPErrorException e)
            {
                e.printStackTrace();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
            catch (org.jxmpp.stringprep.XmppStringprepException e) {
                e.printStackTrace();
            }
            catch (MultiUserChatException.NotAMucServiceException e) {
                e.printStackTrace();
            }

            // These steps run after the try even when joining failed, so the room is still
            // listened to, cached and given kick listeners.
            muc2.addMessageListener(this);

            if (joinedRooms.get(muc2.getRoom()) == null)
            {
                org.jxmpp.jid.EntityJid chatRoom = muc2.getRoom();
                joinedRooms.put(chatRoom.asEntityBareJidString(), muc2);
            }
            registerUserStatusListener(muc2);
        }

        // Pending rooms are created before the queued messages and invitations that address them
        // are sent; markers, kicks and inbox work follow.
        sendPendingRooms();
        sendPendingMessages();
        sendPendingInvites();
        sendPendingMarkers();
        sendPendingKicks();
        saveInboxMessages();
        pollInbox();
    }

    /**
     * Kicks the user from the activity room. When not connected the kick is stored to be sent later.
     * @param roomJid activity ID of the room.
     * @param userJid address of the user.
     */
    public void kickUser(String userJid,String roomJid){
        System.out.println("userJID: "+userJid+", room: "+roomJid);
        String username = "";
        boolean isKicked = false;
        String domain = roomJid+"@conference.chat.example";
        try {

            ensureConnected();
            domain = roomJid+"@conference.chat.example";
            // The participant is addressed by nickname, the username part of the user's address,
            // which is how members join rooms here.
            username = UserAddress.parse(userJid).username;

            // getMultiUserChat may build the room object on demand.
            getMultiUserChat(domain).kickParticipant(org.jxmpp.jid.parts.Resourcepart.from(username), "Bye");
            isKicked = true;
            scheduleDelayedRefresh();
        } catch (XMPPException.XMPPErrorException e) {
            // A server refusal is only logged; no kick is stored.
            e.printStackTrace();
        } catch (SmackException.NotConnectedException | SmackException.NoResponseException e) {
            e.printStackTrace();
            // Connection failures store the kick (label = user, text and key = room activity ID)
            // for sendPendingKicks and request a reconnect.
            ConnectionSettings kickUser = new ConnectionSettings();
            kickUser.setText(roomJid);
            kickUser.setKey(roomJid);
            kickUser.setValue("1");
            kickUser.setLabel(userJid);
            DatabaseHelper.getMiscTable().insert(kickUser);
            ConnectionManager.getInstance().connect(false);
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            e.printStackTrace();
        }
        // After a successful kick the stored row is deleted; TokenEvent and the log entry follow
        // only when a row was actually removed, that is, for kicks that had been queued before.
        if(isKicked) {
            int result = DatabaseHelper.getMiscTable().deleteKick(roomJid, userJid);
            if (result > 0) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new TokenEvent(username));
                AppUtils.appendToLogFile("--- KICK USER --- \n Room:["+domain+"], User:["+username+"].");
            }
        }
    }

    public void sendPendingInvites(){

        com.orhanobut.logger.Logger.d("Sending pending invites");
        // Each row keeps the activity ID in username and the invitee address in password, as
        // sendSharedUsers stores them.
        List<LoginCredentials> accounts = DatabaseHelper.getInvitationsTable().getAllInvitations();
        if(accounts == null){
            return;
        }

        ensureConnected();

        for (LoginCredentials account : accounts)
        {
            String roomJid = account.getUsername()+"@conference.chat.example";

            // Invitations for rooms without a local row are skipped and their rows kept.
            UserInfo room = DatabaseHelper.getRoomsTable().get(roomJid);
            if (room == null)
            {
                continue;
            }

            try
            {

                org.jxmpp.jid.EntityJid group = org.jxmpp.jid.impl.JidCreate.entityBareFrom(account.getUsername()+"@conference.chat.example");
                String email = account.getPassword();
                org.jxmpp.jid.EntityBareJid entityJid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(email);
                sendInvite(group.asEntityBareJidString(),entityJid.asEntityBareJidString());
                AppUtils.appendToLogFile("--- SENT INVITATION --- \n Room:["+room+"], user:["+account.getPassword()+"].");


            }
            catch (SmackException.NotConnectedException e)
            {

                // Not connected: request a reconnect and keep the row for the next run.
                ConnectionManager.getInstance().connect(false);
                e.printStackTrace();
                continue;
            }
            catch (InterruptedException | org.jxmpp.stringprep.XmppStringprepException e)
            {
                // Interrupts and bad JIDs fall through to the delete below, so that row is
                // dropped; any other exception keeps it.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            // Reached after a sent invitation or one of the two errors that fall through.
            DatabaseHelper.getInvitationsTable().delete(account);

        }

    }

    /**
     * Gets the room state through smack: 1 when the room is missing, 2 when its name differs from the
     * activity title or the server can't be reached, 3 when it is up to date.
     */
    public int getRoomState(@NotNull String activityID){

        // The local activity supplies the title the room name is compared with.
        Activity activity = DatabaseHelper.getActivityTable().get(activityID);

        try {

            org.jxmpp.jid.EntityBareJid roomJid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(activityID+"@conference.chat.example");
            // If no room object is obtained, state 1 asks the caller to create the room.
            MultiUserChat muc = mucManager.getMultiUserChat(roomJid);

            if(muc!=null) {
                // getRoomInfo queries the server, so connection failures surface here and give
                // state 2.
                String roomName = mucManager.getRoomInfo(muc.getRoom()).getName();// Room name

                if (!roomName.equals(activity.getTitle())) {
                    return 2;
                }
            }else {
                return 1;
            }


        } catch (InterruptedException e) {
            e.printStackTrace();
            return 1;
        } catch (XMPPException.XMPPErrorException e) {
            e.printStackTrace();
            return 1;
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            e.printStackTrace();
            return 1;
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            return 2;
        } catch (SmackException.NoResponseException e) {
            e.printStackTrace();
            return 2;
        }

        return 3;
    }

    public void sendRestaurantOrder(final String jid, String msgUuid, String message) {

        try {
            ensureConnected();
            Message smackMessage = new Message();
            smackMessage.setStanzaId(msgUuid.isEmpty() ? AppUtils.randomUuid() : msgUuid);
            smackMessage.setBody(message);
            smackMessage.setTo(jid);
            smackMessage.setType(Message.Type.chat);
            smackMessage.addExtension(new SubtypeExtension("todo.order.kick.restaurant"));
            connection.sendStanza(smackMessage);
            com.orhanobut.logger.Logger.d("order restaurant sended: " + smackMessage.toXML(null));
            scheduleDelayedRefresh();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            ConnectionManager.getInstance().connect(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setMessageStatus(String messageID, String status, DelayInformation delayInformation){
        ChatMessage localMessage = DatabaseHelper.getMessagesTable().get(messageID);
        if(localMessage == null){
            return;
        }
        // setMessageStatus ignores any change once a row is displayed.
        if(localMessage.status.equals("displayed")){
            return;
        }
        UserAddress senderJid = null;

        // The room address comes from the receiver for outgoing rows and from the sender's full
        // JID for incoming rows.
        if(localMessage.outgoing){
            senderJid = UserAddress.parse(localMessage.getReceiver());
        }else{
            senderJid = UserAddress.parse(localMessage.getEncryption());
        }


        // Update the last message time of the room.
        UserInfo roomInfo = DatabaseHelper.getRoomsTable().get(senderJid.address);

        // Only sent moves the room's last time, using the delay stamp when given, and only forward
        // via isRoomStale.
        if(roomInfo != null){
            if(status.equals("sent")){
                Date mDate = null;
                String roomTime;
                if (delayInformation != null) {
                    mDate = delayInformation.getStamp();
                    localMessage.groupId = String.valueOf(delayInformation.getStamp().getTime());
                    roomTime = String.valueOf(delayInformation.getStamp().getTime());
                } else {
                    long now = Long.valueOf(AppUtils.currentTimeString());
                    roomTime = AppUtils.currentTimeString();
                    mDate = new Date(now);
                }

                if (roomInfo != null) {
                    if (isRoomStale(roomInfo,mDate)) {
                        roomInfo.avatarUrl = roomTime;
                        DatabaseHelper.getRoomsTable().insert(roomInfo);
                    }
                }
            }
        }

        // The status is written back even when no room row was found.
        localMessage.status = status;

        DatabaseHelper.getMessagesTable().insert(localMessage);
    }

    /**
     * Send message to the room jid with the content.
     * @param Receiver
     * @param SimpleMessage
     * @param Message
     */
    public void broadcastRoomMessage(final String Receiver, String SimpleMessage, JSONObject Message) throws JSONException {

        // The JSON goes out Base64-encoded from UTF-8, or as a single space when null, through
        // sendRestaurantOrder with a fresh ID, followed by a push to Receiver.
        try {
            sendRestaurantOrder(Receiver,AppUtils.randomUuid(), Message == null ? (" ") :
                    (Base64.encodeToString(Message.toString().getBytes("UTF-8"))));
            sendPushNotification(Receiver,"");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works like sendReceivedMarker but sends a displayed marker to Receiver at the chat domain;
     * the offline record stores Receiver at the conference domain as its target text.
     */
    public void sendDisplayedMarker(final String Receiver, String from, String activityId){

        String to = from+"@conference.chat.example";
        DisplayedExtension displayed = new DisplayedExtension();
        displayed.setId(activityId);

        try {
            ensureConnected();
            Message smackMessage = new Message();
            smackMessage.setStanzaId(UniqueIdGenerator.generateId());
            smackMessage.setBody("mesaje");
            smackMessage.setTo(Receiver+"@chat.example");
            smackMessage.setType(Message.Type.chat);
            smackMessage.addExtension(new SubtypeExtension("todo.marker"));
            smackMessage.addExtension(displayed);

            connection.sendStanza(smackMessage);
            AppUtils.appendToLogFile("--- SENT MARKER --- \n Marker:["+smackMessage.toXML(null)+"].");
            scheduleDelayedRefresh();

        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            MessageRecord markerStructure = new MessageRecord();
            markerStructure.setVersion("1");
            markerStructure.setFrom(activityId);
            markerStructure.setTo("");
            markerStructure.setText(Receiver+"@conference.chat.example");
            markerStructure.setStatus("DISPLAYED");
            markerStructure.setRetryCount(1);
            DatabaseHelper.getMarkersTable().insert(markerStructure);
            ConnectionManager.getInstance().connect(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void resendReceivedMarker(MessageRecord markerStructure){

        String Receiver;
        String address;
        UserAddress addressJid = UserAddress.parse(markerStructure.getText());
        // The target is the parsed suffix when present, else the username, at the chat domain.
        Receiver = addressJid.suffix != null ? addressJid.suffix : addressJid.username;
        address = addressJid.address;
        ReceivedExtension received = new ReceivedExtension();
        received.setId(markerStructure.getFrom());

        boolean sent = false;

        try {
            ensureConnected();
            Message smackMessage = new Message();
            smackMessage.setBody("mesaje");
            smackMessage.setStanzaId(UniqueIdGenerator.generateId());
            smackMessage.setTo(Receiver+"@chat.example");
            smackMessage.setType(Message.Type.chat);
            smackMessage.addExtension(new SubtypeExtension("todo.marker"));
            smackMessage.addExtension(received);
            connection.sendStanza(smackMessage);
            // sent is set only after sendStanza returns, so the finally block removes the stored
            // record only on success; the early returns in the catch blocks still pass through it
            // and keep the record.
            sent = true;
            AppUtils.appendToLogFile("--- SENT MARKER --- \n Marker:["+smackMessage.toXML(null)+"].");
            scheduleDelayedRefresh();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            ConnectionManager.getInstance().connect(false);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if(sent){
                DatabaseHelper.getMarkersTable().removeOwnMarker(markerStructure.getFrom(),markerStructure.getText(),"RECEIVED");
            }
        }
    }

    /**
     * Handles this user being kicked from a room.
     * @param by
     * @param reason
     * @param listener
     */
    public void onUserKicked(Jid by, String reason, DefaultUserStatusListener listener) {

        // Runs when this user is kicked: the room row, its messages, the note files and the
        // activity are removed, UI events are posted, and a notification names the kicker when
        // known.
        com.orhanobut.logger.Logger.d("actor.asBareJid:" + by.asBareJid().toString());
        com.orhanobut.logger.Logger.d("reason:" + reason);

        // The listener finds its room through roomByListener, filled by
        // registerUserStatusListener.
        MultiUserChat muc = roomByListener.get(listener);
        com.orhanobut.logger.Logger.d("mucRoom.asEntityBareJidString:" + muc.getRoom().asEntityBareJidString());

        Jid jid = null;
        try {
            jid = org.jxmpp.jid.impl.JidCreate.from(muc.getRoom());
        } catch (org.jxmpp.stringprep.XmppStringprepException e1) {
            com.orhanobut.logger.Logger.e(e1.getMessage());
            e1.printStackTrace();
        }
        // The room's local part is the activity ID; the tables are queried with it upper-cased.
        String activityID = jid.getLocalpartOrNull().toString();
        com.orhanobut.logger.Logger.d("activityID:" + activityID);
        com.orhanobut.logger.Logger.d("jid.asBareJid:" + jid.asBareJid().toString());

        // The room row and its messages are removed before the UI events below.
        DatabaseHelper.getRoomsTable().delete(jid.asBareJid().toString());
        DatabaseHelper.getMessagesTable().removeRoom(activityID.toUpperCase());

        Activity activity = DatabaseHelper.getActivityTable().get(activityID.toUpperCase());

        org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityUpdatedEvent("", ""));
        NavigationOptionEvent cmessage = new NavigationOptionEvent(20,activityID.toUpperCase().trim());
        org.greenrobot.eventbus.EventBus.getDefault().post(cmessage);

        if (activity != null) {
            List<SharedActivity> sharedActivities = DatabaseHelper.getSharedActivityTable().getAllByActivityIDKicked(activity.getActivityID());
            if (sharedActivities != null) {
                String assigningUserName = "";
                // The kicker's full name comes from the shared row whose assigning user ID equals
                // the kicker's bare JID; with no match the shorter kicked text is used.
                for (SharedActivity sharedActivity : sharedActivities) {
                    if (sharedActivity.getAssigningUserId().equals(by.asBareJid().toString())) {
                        assigningUserName = sharedActivity.getAssigningUserFullName();
                    }
                }

                String displayName = ProfileManager.getInstance().getUserName();
                String msg = assigningUserName.length() > 0 ? displayName + " " + ApplicationSingleton.getContext().getString(R.string.kickeduser) + " " + assigningUserName + " " + ApplicationSingleton.getContext().getString(R.string.dela) + " " + activity.getTitle() : displayName  + " " + ApplicationSingleton.getContext().getString(R.string.kicked) + " " + ApplicationSingleton.getContext().getString(R.string.dela) + " " + activity.getTitle();
                showNotification("", msg);
            }
        }

        int deleted = 0;
        if (activity != null) {
            List<Note> noteSet = DatabaseHelper.getNoteTable().getAllByActivityID(activity.getActivityID());
            if (noteSet.size() > 0) {
                deleted = 0;
                for (Note note : noteSet) {
                    // For each note the content file, a .jpg twin of a .jpeg path, the canonical
                    // content file if it still exists, and the thumbnail are deleted.
                    File file2 = new File(note.getContentPath());
                    if (note.getContentPath().contains(".jpeg")) {
                        File file3 = new File(note.getContentPath().replace(".jpeg", ".jpg"));
                        if (file3.exists()) {
                            AppUtils.secureDelete(file3);
                            com.orhanobut.logger.Logger.d("Deleted jpg: " + file3.getAbsolutePath());
                        }
                    }

                    AppUtils.secureDelete(file2);
                    com.orhanobut.logger.Logger.d("Deleted jpeg: " + note.getContentPath());

                    if (file2.exists()) {
                        try {
                            AppUtils.secureDelete(file2.getCanonicalFile());
                        } catch (IOException ex) {
                            com.orhanobut.logger.Logger.e(ex.getMessage());
                        }
                    }

                    File file = new File(note.getThumbnailPath());
                    if (file.exists()) {
                        AppUtils.secureDelete(file);
                        com.orhanobut.logger.Logger.d("Deleted thumbnail: " + note.getThumbnailPath());
                    }
                    deleted++;
                }
            }

            // The activity is deleted once every note was processed; with no notes, 0 equals 0 and
            // it is deleted as well.
            if (deleted == noteSet.size()) {
                DatabaseHelper.getActivityTable().delete(activity);
            }
        }

        // A second update event follows the file and row removal, so views refresh after the
        // activity is gone.
        org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityUpdatedEvent("", ""));
    }

    public void onParticipantKicked(org.jxmpp.jid.EntityFullJid participant,Jid actor,String reason){

        Jid roomJID= null;
        try {
            // The participant full JID is room@conference/nickname: the local part gives the
            // activity ID and the resource the nickname.
            roomJID = org.jxmpp.jid.impl.JidCreate.entityFullFrom(participant.toString());
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            e.printStackTrace();
        }

        String res = roomJID.getLocalpartOrNull().toString();

        // The nickname goes through UserAddress.withDomain to match the stored assigned-user IDs.
        String domain = UserAddress.withDomain(roomJID.getResourceOrEmpty().toString());
        AppUtils.appendToLogFile(" Room:["+res+"], Participant: [" + domain + "].");

        // The notification and log happen only when at least one shared row was disabled.
        int updateCount = DatabaseHelper.getSharedActivityTable().disableByActivityIDAndAssignedUserID(res.toUpperCase(), domain);

        if (updateCount > 0) {
            Activity activity = DatabaseHelper.getActivityTable().get(res.toUpperCase());
            // The lookup ignores the disabled flag, since the row was just disabled.
            SharedActivity sharedActivity = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserIDWithoutIsDisabled(activity.getActivityID(), domain);
            if (sharedActivity != null) {
                String assignedUserName = sharedActivity.getAssignedUserFullName();
                String mainMessage = ApplicationSingleton.getContext().getString(R.string.kickedparticipant) + " " + assignedUserName + " " + ApplicationSingleton.getContext().getString(R.string.dela) + " " + activity.getTitle();
                showNotification("", mainMessage);
            }

            AppUtils.appendToLogFile("--- KICKED PARTICIPANT --- \n Room:["+res+"], Participant: ["+participant+"].");
        }

    }

    public void resendDisplayedMarker(MessageRecord markerStructure){


        String Receiver;
        String message;
        String address;
        UserAddress addressJid = UserAddress.parse(markerStructure.getText());
        Receiver = addressJid.suffix;
        address = addressJid.address;
        message = addressJid.username;
        DisplayedExtension displayed = new DisplayedExtension();
        displayed.setId(markerStructure.getFrom());

        // The suffix wins when present, else the username, both at the chat domain.
        String domain = Receiver != null ? Receiver+"@chat.example":message+"@chat.example";

        boolean sent = false;

        try {
            ensureConnected();
            Message smackMessage = new Message();
            smackMessage.setBody("mesaje");
            smackMessage.setStanzaId(UniqueIdGenerator.generateId());
            smackMessage.setTo(domain);
            smackMessage.setType(Message.Type.chat);
            smackMessage.addExtension(new SubtypeExtension("todo.marker"));
            smackMessage.addExtension(displayed);
            connection.sendStanza(smackMessage);
             // As in resendReceivedMarker, the flag is set only after the send, so the finally
             // block removes the record only on success.
             sent = true;
            AppUtils.appendToLogFile("--- SENT MARKER --- \n Marker:["+smackMessage.toXML(null)+"].");
            scheduleDelayedRefresh();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            ConnectionManager.getInstance().connect(false);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        } finally {
            if(sent){
                DatabaseHelper.getMarkersTable().removeOwnMarker(markerStructure.getFrom(),markerStructure.getText(),"DISPLAYED");
            }
        }

    }

    /**
     * Marks the document with this ID as type 1 and posts PositionHolder(1); a document whose
     * getUuidMount is null is left unchanged.
     */
    public void updateDocumentStatus(String messageID, String unused,DelayInformation delayInformation){

        Document doc = DocumentsDatabaseHelper.Companion.getMoneyTable().getByID(messageID);

        if(doc.getUuidMount() == null){
            return;
        }

        doc.setType(1);
        DocumentsDatabaseHelper.Companion.getMoneyTable().update(doc);
        org.greenrobot.eventbus.EventBus.getDefault().post(new PositionHolder(1));

    }

    /**
     * Sends a message to the group.
     * @param room
     * @param subtypeExtension
     * @param message
     */
    public ChatMessage sendGroupMessage(String room, String subtypeExtension, String message, Boolean fireEvent, String body, String messageTypeID){

        com.orhanobut.logger.Logger.d("Sending message " + subtypeExtension);

        // Get the sent date.
        String tRoomId = String.valueOf(System.currentTimeMillis());

        // Unknown rooms return null without storing anything.
        UserInfo info = DatabaseHelper.getRoomsTable().get(room);
        if(info == null){
            return null;
        }
        MultiUserChat muc = null;
        if(info.department == null){
            info.department = "";
        }

        // SEND_PENDING rooms are not on the server yet: the message is stored as a pending
        // outgoing row and null is returned, leaving it for sendPendingMessages, which resends
        // stored rows with their stored ID.
        if (info.department.equals("SEND_PENDING")){

            // The room is not created yet: store the message as pending.
            ChatMessage PubMessage1 = new ChatMessage();
            if(subtypeExtension.isEmpty()) {
                // subtypeExtension is used as the stanza ID here; an empty one is replaced by a
                // generated ID.
                subtypeExtension = UniqueIdGenerator.generateId();
            }
            PubMessage1.setOutgoing(true);
            PubMessage1.setMessageId(messageTypeID);
            PubMessage1.setSender(subtypeExtension);
            PubMessage1.setReceiver(room);
            PubMessage1.setEncryption(ProfileManager.getInstance().getUser().getAccount().getUserId());
            PubMessage1.setBody(message);
            PubMessage1.setTimestamp(message != null ? message.hashCode() : 0);
            PubMessage1.setSentDate(tRoomId);
            // The body parameter is stored as the subtype, while message is the payload.
            PubMessage1.setSubtype(body);
            PubMessage1.setStatus("pending");
            PubMessage1.setMessageType(Message.Type.groupchat);
            // fireEvent is stored in the displayed field.
            PubMessage1.setDisplayed(fireEvent);

            DatabaseHelper.getMessagesTable().insert(PubMessage1);
            return null;
        }

        muc = getMultiUserChat(room);
        try
        {
            ensureConnected();
            if(subtypeExtension.isEmpty()) {
                subtypeExtension = UniqueIdGenerator.generateId();
            }
            Message smackMessage = new Message();
            smackMessage.setStanzaId(subtypeExtension);
            smackMessage.setType(Message.Type.groupchat);
            smackMessage.setBody(message);
            SubtypeExtension subExt = new SubtypeExtension(body);
            smackMessage.addExtension(subExt);


            // Simple messages carry a nick from the license's display text when a license is
            // present.
            if(body.equals("todo.simplemessage")){
                // Attach the display name as nick.
                app.activity.model.ActivityRecord recordLicence2 = app.license.manager.LicenseManager.getInstance().getLicense();
                if(recordLicence2 != null){
                    Nick nick = new Nick(recordLicence2.getDisplayText());
                    smackMessage.addExtension(nick);
                }
            }

            long stageTime = System.currentTimeMillis();
            com.orhanobut.logger.Logger.d("onClick: currentTime"+stageTime);

            MarkableExtension markable = new MarkableExtension();
            smackMessage.addExtension(markable);

            if(connection != null)
            {
                // The ack listener is keyed by stanza ID and only added with stream management on.
                if(connection.isSmEnabled()){
                    try {
                        connection.addStanzaIdAcknowledgedListener(smackMessage.getStanzaId(),stanzaAckListener);
                    } catch (StreamManagementException.StreamManagementNotEnabledException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The row is stored as pending before sending, so a failed send still leaves it for
            // sendPendingMessages.
            ChatMessage PubMessage1 = new ChatMessage();
            PubMessage1.setOutgoing(true);
            PubMessage1.setMessageId(messageTypeID);
            PubMessage1.setSender(smackMessage.getStanzaId());
            PubMessage1.setReceiver(room);
            PubMessage1.setEncryption(ProfileManager.getInstance().getUser().getAccount().getUserId());
            PubMessage1.setBody(smackMessage.getBody());
            PubMessage1.setTimestamp(smackMessage.getBody() != null ? smackMessage.getBody().hashCode() : 0);
            PubMessage1.setSentDate(tRoomId);
            PubMessage1.setSubtype(body);
            PubMessage1.setStatus("pending");
            PubMessage1.setMessageType(Message.Type.groupchat);
            PubMessage1.setDisplayed(fireEvent);

            DatabaseHelper.getMessagesTable().insert(PubMessage1);

            // With no room object nothing is sent, yet the pending row and the returned record
            // still exist.
            if(muc!=null) {
                muc.sendMessage(smackMessage);
            }

            scheduleDelayedRefresh();
            return PubMessage1;
        } catch (SmackException.NotConnectedException e) {

            e.printStackTrace();
            ConnectionManager.getInstance().connect(false);
            return null;

        } catch (InterruptedException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds the conference JID of the given activity ID.
     * @return
     */
    public String toRoomJid(String jid){
        // Empty input gives an empty string; otherwise the conference domain is appended, so a1
        // becomes a1 at that domain.
        if(jid.isEmpty()){
            return "";
        }
        return String.format("%1$s@%2$s",jid,"conference.chat.example");
    }

    /**
     * Sends the message to the activity room and a push notification to the users it is shared with.
     * @param message
     * @param jsonMessage
     * @param fireEvent
     */
    public void sendActivityMessage(Activity activity,String activityId,String message,JSONObject jsonMessage,boolean fireEvent) throws JSONException {
        // The room JID comes from the activity when given, else from activityId. activityId fills
        // the stanza-ID slot of sendGroupMessage, so an empty one gets a generated ID, and the
        // activity ID goes in as the message ID.
        try {
            String res;
            String roomJid;
            if(activity == null){
                res = toRoomJid(activityId);
                roomJid = activityId;
            }else {
                res = toRoomJid(activity.getActivityID());
                roomJid = activity.getActivityID();
            }

            // The JSON is Base64-encoded from UTF-8, or a single space when null; message becomes
            // the subtype.
            sendGroupMessage(res, activityId, jsonMessage == null ? (" ") :
                    (Base64.encodeToString(jsonMessage.toString().getBytes("UTF-8"))), fireEvent, message.toString(), roomJid);
            List<SharedActivity> sharedActivity =null;
            if (activity !=null) {
                sharedActivity = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activity.getActivityID());
            }else{
                sharedActivity = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);
            }
            // Pushes go to the shared users after the send, whatever the send returned.
            pushToParticipants(DatabaseHelper.getSharedActivityTable().getJSONArray(sharedActivity),res,"");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a push notification to every shared user except this one, when the room is known.
     */
    public void pushToParticipants(JSONArray sharedUsers, String roomJid, String message){
        if(sharedUsers == null){
            return;
        }
        int length = sharedUsers.length();
        for (int index = 0; index < length; index++) {
            try {
                // The room check repeats for each user, and an unknown room sends nothing; this
                // user's own ID is skipped and each push carries empty text.
                if (DatabaseHelper.getRoomsTable().get(roomJid) != null) {
                    String assignedUserID = sharedUsers.getJSONObject(index).optString("AssignedUserID");
                    com.orhanobut.logger.Logger.d("SENT PUSH NOTIFICATION: Message:[" + message + "].");
                    if (!ProfileManager.getInstance().getUser().getAccount().getUserId().equals(assignedUserID)) {
                        CloudApi.getInstance().sendXmppUserPush(assignedUserID, "");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the cached room chat, creating it from the manager when missing.
     */
    public MultiUserChat getMultiUserChat(String roomJid){
        // Returns null only when the room is not cached and either no manager exists or the JID is
        // invalid.
        if (joinedRooms.get(roomJid) == null && mucManager != null) {
            try {
                org.jxmpp.jid.EntityBareJid entityBareJid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(roomJid);
                MultiUserChat muc2 = mucManager.getMultiUserChat(entityBareJid);
                joinedRooms.put(roomJid, muc2);
            } catch (org.jxmpp.stringprep.XmppStringprepException e) {
                e.printStackTrace();
            }
        }
        return joinedRooms.get(roomJid);
    }

    /**
     * Sends the received marker for the message. When the send fails the marker is stored to be sent later.
     */
    public void sendMessageReceipt(String suffix, String address, ChatMessage chatMessage, boolean updateStatus){
        // The receipt ID is the stored stanza ID (sender field) of the message being confirmed.
        ReceivedExtension receipt = new ReceivedExtension();
        receipt.setId(chatMessage.getSender());

        try {
            ensureConnected();
            Message smackMessage = new Message();
            smackMessage.setStanzaId(UniqueIdGenerator.generateId());
            smackMessage.setBody("mesaje");
            // The marker goes one-to-one to suffix at the chat domain.
            smackMessage.setTo(suffix+"@chat.example");
            smackMessage.setType(Message.Type.chat);
            smackMessage.addExtension(new SubtypeExtension("todo.marker"));
            smackMessage.addExtension(receipt);
            connection.sendStanza(smackMessage);
            AppUtils.appendToLogFile("--- SENT MARKER --- \n Marker:["+smackMessage.toXML(null)+"].");
            scheduleDelayedRefresh();
        } catch (SmackException.NotConnectedException e) {
            // Offline: stored as a RECEIVED record for resendReceivedMarker, then a reconnect is
            // requested.
            e.printStackTrace();
            MessageRecord markerStructure = new MessageRecord();
            markerStructure.setVersion("1");
            markerStructure.setFrom(chatMessage.getSender());
            markerStructure.setTo("");
            markerStructure.setText(suffix+"@chat.example");
            markerStructure.setStatus("RECEIVED");
            markerStructure.setRetryCount(1);
            DatabaseHelper.getMarkersTable().insert(markerStructure);
            ConnectionManager.getInstance().connect(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // With updateStatus the row becomes received and is saved even when the send failed;
            // timestamp is refreshed to the body hash first.
            if (updateStatus) {
                chatMessage.setStatus("received");
                chatMessage.timestamp = chatMessage.getBody() != null ? chatMessage.getBody().hashCode() : 0L;
                DatabaseHelper.getMessagesTable().insert(chatMessage);
            }
        }
    }

    /**
     * Sends the displayed marker for the message. When not connected the marker is stored to be sent later.
     */
    public void sendDisplayedReceipt(String suffix, String address, ChatMessage chatMessage){
        DisplayedExtension displayed = new DisplayedExtension();
        displayed.setId(chatMessage.getSender());
        // Stays true unless the connection is missing, so the stored record is removed after a
        // send or after any other failure.
        boolean removeMarker = true;

        try {
            ensureConnected();
            Message smackMessage = new Message();
            smackMessage.setBody("mesaje");
            smackMessage.setStanzaId(UniqueIdGenerator.generateId());
            smackMessage.setTo(suffix+"@chat.example");
            smackMessage.setType(Message.Type.chat);
            smackMessage.addExtension(new SubtypeExtension("todo.marker"));
            smackMessage.addExtension(displayed);
            connection.sendStanza(smackMessage);
            AppUtils.appendToLogFile("--- SENT MARKER --- \n Marker:["+smackMessage.toXML(null)+"].");
            scheduleDelayedRefresh();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            removeMarker = false;
            MessageRecord markerStructure = new MessageRecord();
            markerStructure.setVersion("1");
            markerStructure.setFrom(chatMessage.getSender());
            markerStructure.setTo("");
            // The target text address/suffix is the same key used for the removal below.
            markerStructure.setText(address+"/"+suffix);
            markerStructure.setStatus("DISPLAYED");
            markerStructure.setRetryCount(1);
            DatabaseHelper.getMarkersTable().insert(markerStructure);
            ConnectionManager.getInstance().connect(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The message becomes displayed in every case, which also stops further changes
            // through setMessageStatus.
            chatMessage.setStatus("displayed");
            DatabaseHelper.getMessagesTable().insert(chatMessage);
            if (removeMarker) {
                DatabaseHelper.getMarkersTable().removeOwnMarker(chatMessage.getSender(), address+"/"+suffix, "DISPLAYED");
            }
        }
    }

    /**
     * Leaves the activity room and removes its local data and files.
     */
    public void leaveRoom(String activityID, String roomBookmark){
        boolean left = true;
        String roomJid = activityID;
        try {
            ensureConnected();
            ToDoSharing.shareUserRemoval(activityID);
            roomJid = activityID+"@conference.chat.example";
            getMultiUserChat(roomJid).leave();
            // The bookmark JID comes from roomBookmark, separate from the room JID built above.
            BookmarkManager.getBookmarkManager(connection)
                    .removeBookmarkedConference(org.jxmpp.jid.impl.JidCreate.entityBareFrom(roomBookmark));
            scheduleDelayedRefresh();
        } catch (SmackException.NotConnectedException | SmackException.NoResponseException e) {
            // Any caught failure sets left to false, so local rows, messages and files are kept.
            left = false;
            e.printStackTrace();
            ConnectionManager.getInstance().connect(false);
        } catch (XMPPException e) {
            left = false;
            e.printStackTrace();
        } catch (InterruptedException e) {
            left = false;
            e.printStackTrace();
        } catch (org.jxmpp.stringprep.XmppStringprepException e) {
            left = false;
            e.printStackTrace();
        }

        if(left){
            try {
                // The row is deleted by lower-cased room JID and the messages by upper-cased
                // activity ID; failures here are ignored so the UI events still fire.
                DatabaseHelper.getRoomsTable().delete(roomJid.toLowerCase());
                DatabaseHelper.getMessagesTable().removeRoom(activityID.toUpperCase());
            } catch (Exception e) {
            }
            Activity activity = DatabaseHelper.getActivityTable().get(activityID.toUpperCase());
            org.greenrobot.eventbus.EventBus.getDefault().post(new ActivityUpdatedEvent("", ""));
            org.greenrobot.eventbus.EventBus.getDefault().post(new NavigationOptionEvent(20, activityID.toUpperCase().trim()));
            // Without a local activity there are no notes to remove.
            if (activity == null) {
                return;
            }
            List<Note> noteSet = DatabaseHelper.getNoteTable().getAllByActivityID(activity.getActivityID());
            int deleted = 0;
            try {
                if (noteSet.size() > 0) {
                    for (Note note : noteSet) {
                        File file2 = new File(note.getContentPath());
                        if (note.getContentPath().contains(".jpeg")) {
                            File file3 = new File(note.getContentPath().replace(".jpeg", ".jpg"));
                            if (file3.exists()) {
                                AppUtils.secureDelete(file3);
                                com.orhanobut.logger.Logger.d("Deleted jpg: " + file3.getAbsolutePath());
                            }
                        }
                        if (file2.exists()) {
                            AppUtils.secureDelete(file2);
                        }
                        com.orhanobut.logger.Logger.d("Deleted jpeg:" + note.getContentPath());
                        if (file2.exists()) {
                            try {
                                AppUtils.secureDelete(file2.getCanonicalFile());
                            } catch (IOException ex) {
                                com.orhanobut.logger.Logger.e(ex.getMessage());
                            }
                        }
                        File file = new File(note.getThumbnailPath());
                        if (file.exists()) {
                            AppUtils.secureDelete(file);
                            com.orhanobut.logger.Logger.d("Deleted thumbnail: " + note.getThumbnailPath());
                        }
                        deleted++;
                    }
                }
            } catch (Exception e) {
            }
            // The activity row is deleted only when the loop got through every note; an exception
            // midway leaves it.
            if (deleted == noteSet.size()) {
                DatabaseHelper.getActivityTable().delete(activity);
            }
        }
    }

    /**
     * Sends the room invitation to every shared user except this one. Failed invitations are stored to be sent later.
     */
    public void sendSharedUsers(@NotNull String activityID, @NotNull JSONArray array){
        if (array != null && activityID != null) {
            ensureConnected();
            String roomJid = activityID+"@conference.chat.example";
            org.jxmpp.jid.EntityBareJid entityBareJid = null;
            try {
                entityBareJid = org.jxmpp.jid.impl.JidCreate.entityBareFrom(activityID+"@conference.chat.example");
            } catch (org.jxmpp.stringprep.XmppStringprepException e) {
                e.printStackTrace();
            }
            UserAddress address = UserAddress.parse(ProfileManager.getInstance().getUser().getAccount().getUserId());
            // Without a local room row every invitation is saved for sendPendingInvites.
            if (DatabaseHelper.getRoomsTable().get(roomJid) == null) {
                DatabaseHelper.getInvitationsTable().saveInvitationsArray(activityID, array);
                return;
            }
            mucManager.getMultiUserChat(entityBareJid);
            for (int index = 0; index < array.length(); index++) {
                try {
                    JSONObject object = (JSONObject) array.get(index);
                    boolean sent = false;
                    // This user's own address is skipped; sent stays false for it, so no row is
                    // deleted.
                    if (!address.address.equals(object.getString("AssignedUserID"))) {
                        try {
                            String assignedUserID = object.getString("AssignedUserID");
                            sendInvite(entityBareJid.asEntityBareJidString(), assignedUserID);
                            sent = true;
                        } catch (SmackException | InterruptedException e) {
                            e.printStackTrace();
                            LoginCredentials invitation = new LoginCredentials();
                            invitation.setPassword(object.getString("AssignedUserID"));
                            invitation.setUsername(activityID);
                            DatabaseHelper.getInvitationsTable().insert(invitation);
                            ConnectionManager.getInstance().connect(false);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // A sent invitation also removes any stored row for the same room and invitee.
                    if (sent) {
                        LoginCredentials invitation = new LoginCredentials();
                        invitation.setUsername(activityID);
                        invitation.setPassword(object.getString("AssignedUserID"));
                        DatabaseHelper.getInvitationsTable().delete(invitation);
                        AppUtils.appendToLogFile("--- SENT INVITATION --- \n Room:[" + activityID
                                + "], user:[" + object.getString("AssignedUserID") + "].");
                    }
                } catch (JSONException e) {
                    // A malformed array entry runs CreateOrConfigMuc and the loop continues with
                    // the next entry.
                    new CreateOrConfigMuc().execute(new String[]{});
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Send message to the room jid with the content.
     * @param Receiver
     * @param SimpleMessage
     * @param Message
     */
    public void sendRoomMessage(final String Receiver, String SimpleMessage, JSONObject Message) throws JSONException {

        // Same encoding as broadcastRoomMessage, but sent through sendAccessPermission.
        try {
            sendAccessPermission(Receiver,AppUtils.randomUuid(), Message == null ? (" ") :
                    (Base64.encodeToString(Message.toString().getBytes("UTF-8"))));
            sendPushNotification(Receiver,"");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * SimpleMessage is passed as the recipient and Receiver as the stanza ID, so an empty Receiver
     * yields a random ID; the push then goes to SimpleMessage.
     */
    public void sendNotificationMessage(final String Receiver, String SimpleMessage, JSONObject Message, boolean boolValue) {

        try {
            sendCreditCardMessage(SimpleMessage,Receiver, Message == null ? (" ") :
                    (Base64.encodeToString(Message.toString().getBytes("UTF-8"))),boolValue);
            sendPushNotification(SimpleMessage,"");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendAccessPermission(final String jid, String msgUuid, String message) {

        try {
            ensureConnected();
            Message smackMessage = new Message();
            smackMessage.setStanzaId(msgUuid.isEmpty() ? AppUtils.randomUuid() : msgUuid);
            smackMessage.setBody(message);
            smackMessage.setTo(jid);
            smackMessage.setType(Message.Type.chat);
            smackMessage.addExtension(new SubtypeExtension("todo.device.accesspermission"));
            connection.sendStanza(smackMessage);
            com.orhanobut.logger.Logger.d("Access permission sended: " + smackMessage.toXML(null));
            scheduleDelayedRefresh();
        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            ConnectionManager.getInstance().connect(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void sendCreditCardMessage(final String jid, String msgUuid, String message, boolean boolValue) {

        try {
            ensureConnected();

            Message smackMessage = new Message();
            smackMessage.setStanzaId(msgUuid.isEmpty() ? AppUtils.randomUuid() : msgUuid);
            smackMessage.setBody(message);
            smackMessage.setTo(jid);
            smackMessage.setType(Message.Type.chat);
            smackMessage.addExtension(new SubtypeExtension("todo.creditcard.aditional"));
            connection.sendStanza(smackMessage);
            com.orhanobut.logger.Logger.d("Estanza ios: " + smackMessage.toXML(null));
            scheduleDelayedRefresh();

            // With boolValue the ack listener is added after the send; without stream management
            // the exception is only logged.
            if (boolValue == true) {

                try {
                    com.orhanobut.logger.Logger.d("Jordan: " + smackMessage.getStanzaId().toString());
                    connection.addStanzaIdAcknowledgedListener(smackMessage.getStanzaId(), stanzaAckListener);
                } catch (StreamManagementException.StreamManagementNotEnabledException e) {
                    e.printStackTrace();
                }
            }

        } catch (SmackException.NotConnectedException e) {
            e.printStackTrace();
            ConnectionManager.getInstance().connect(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
