/*
 * Processes one incoming message on a background thread. The Base64 body is decoded to UTF-8 JSON,
 * an optional push notification text is shown, and any "Commands" array is applied as sync
 * operations. The message's subtype extension then selects which DataLayer routines store the
 * payload. After that, the received and displayed chat markers are forwarded to the owning
 * ChatMessageHandler together with the sender's bare JID, and the stanza id is appended to the log
 * file.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.data.local.SyncOperationProcessor;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.DisplayedExtension;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.ReceivedExtension;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.SubtypeExtension;
import com.belreto.en.RallavikChat.utils.Utils;
import common.internal.logging.Logger2;
import org.jxmpp.stringprep.XmppStringprepException;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.util.stringencoder.Base64;
import org.json.JSONException;
import org.json.JSONObject;
import org.jxmpp.jid.Jid;

/**
 * MessageHolder is an inner class of ChatMessageHandler, so every instance must be bound to an
 * owning handler.
 */
class IncomingMessageTask extends ChatMessageHandler.MessageHolder {
    final ChatMessageHandler owner;

    IncomingMessageTask(ChatMessageHandler owner, org.jxmpp.jid.EntityBareJid from, Message message) {
        // The qualified super call binds the inner superclass to owner; the reference is also kept
        // for the marker callbacks.
        owner.super(from, message);
        this.owner = owner;
    }

    @Override
    public void run() {
        // Background priority keeps database and notification work from competing with the UI
        // thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        if (message != null) {

            Jid to=message.getTo();

            ChatMessage chatMessage;
            Jid jid = null;

            try {
                // Drops the resource, so "user@host/res" becomes "user@host", and the same jid is
                // used for commands, data owners and markers.
                jid = org.jxmpp.jid.impl.JidCreate.bareFrom(message.getFrom());
                if(message!=null && message.getBody()!=null){
                    byte[] data = Base64.decode(message.getBody());

                    if(data!=null) {

                        // A body that is not a JSON object throws JSONException, which the outer
                        // catch logs; the subtype handling is then skipped.
                        String text = new String(data, "UTF-8");
                        JSONObject element = new JSONObject(text);

                        if (element.has("PushNotificationMessage")) {
                            Logger2.info("Valor: " + element.optString("PushNotificationMessage", ""));
                            // The text is shown only when the key is present and its value is not
                            // the word "null" in any letter case, so "NULL" and "Null" are skipped
                            // as well.
                            if (!element.optString("PushNotificationMessage", "").toLowerCase().equals("null")) {
                                Utils.INSTANCE.generateNotification(element.optString("PushNotificationMessage", ""), ReminderAlarmHelper.nextUniqueId(), 2);
                            }
                        }
                        // Carries the stanza id for the command handlers; the dispatcher branch
                        // below fills in the rest of this same object.
                        chatMessage=new ChatMessage();
                        chatMessage.sender = message.getStanzaId();

                        if (element.optJSONArray("Commands") != null) {
                            // Commands are applied with the full bare JID string as their source,
                            // not only the localpart.
                            SyncOperationProcessor.applySyncOperations(element.optJSONArray("Commands"), jid.toString(),chatMessage);
                        }

                        try {
                            // A separate message object for the subtype handlers, so they do not
                            // share state with the commands message.
                            ChatMessage chatMessage2 = new ChatMessage();
                            chatMessage2.sender = message.getStanzaId();
                            // If the message has no subtype extension, the cast yields null and
                            // getSubtype throws; the inner catch absorbs this, every subtype
                            // handler is skipped and marker handling still runs.
                            SubtypeExtension subtype = (SubtypeExtension) message.getExtension("subtype", "urn:xmpp:bsd-subtype");

                            //Here we parse
                            String val = subtype.getSubtype().toString();
                            //Create or update group
                                if (val.equals("todo.user.group")) {
                                    if (element.optJSONArray("members") != null && element.optJSONObject("group")!=null) {
                                        // Needs both the members array and the group object; the
                                        // group is owned by the localpart of the sender, for
                                        // example "user" for "user@host".
                                        DataLayer.createGroup(element.optJSONObject("group").optString("id"), element.optJSONObject("group").optString("name"), element.optJSONObject("group").optString("description"), element.optJSONObject("group").optString("metadata"), element.optJSONObject("group").optInt("groupSource"), element.optJSONArray("members"), jid.getLocalpartOrNull().toString(), chatMessage2);
                                    }
                                }
                            //Remove member from group
                            if (val.equals("todo.user.group.remove")) {
                                // The remove subtype is split by payload shape: members without a
                                // group deletes contacts, a group without members deletes the
                                // group, and with both or neither nothing happens.
                                if (element.optJSONArray("members") != null && element.optJSONObject("group")==null) {
                                    DataLayer.deleteContacts(element.optJSONArray("members"),jid.getLocalpartOrNull().toString(), chatMessage2);
                                }
                            }
                            //Remove group
                            if (val.equals("todo.user.group.remove")) {
                                if (element.optJSONObject("group") != null && element.optJSONArray("members")==null) {
                                    DataLayer.deleteGroup(element.optJSONObject("group").optString("id"),jid.getLocalpartOrNull().toString(), chatMessage2);
                                }
                            }
                            //Share with place or device
                            if (val.equals("todo.device.accesspermission")) {
                                // Both the Devices and Places arrays must be present, or nothing
                                // is saved.
                                if (element.optJSONArray("Devices") != null && element.optJSONArray("Places") != null) {
                                    DataLayer.savePlaceDevices(element.optJSONArray("Devices"), element.optJSONArray("Places"), jid.getLocalpartOrNull().toString(), chatMessage2);
                                }
                            }

                            if(val.equals("todo.order.restaurant")) {
                                if (element.optJSONArray("detail")!=null) {
                                    DataLayer.enqueueStazaSync(element.optJSONArray("detail"));
                                }
                            }
                            if(val.equals("todo.taxi")) {
                                if (element.optJSONArray("detail")!=null) {
                                    DataLayer.refreshOrderGroup(element.optJSONArray("detail"));
                                }
                            }
                            if(val.equals("todo.notes")) {
                                if (element.optJSONArray("Notes")!=null) {
                                    DataLayer.saveNotes(element.optJSONArray("Notes"));
                                }
                            }
                            if(val.equals("todo.order.kick.restaurant")) {
                                if (element.optJSONArray("kickMesero")!=null) {
                                    DataLayer.kickRestaurantMember(element.optJSONArray("kickMesero"));
                                }
                            }
                            if(val.equals("todo.order.close.restaurant")) {
                                if (element.optJSONArray("closeOrder")!=null) {
                                    DataLayer.completeActivities(element.optJSONArray("closeOrder"));
                                }
                            }
                            if(val.equals("todo.design")) {
                                if (element.optJSONArray("detail")!=null) {
                                    DataLayer.updateTableStatus(element.optJSONArray("detail"));
                                }
                            }

                            //add another credit cards
                            if (val.equals("todo.creditcard.aditional")) {
                                // Card handlers get the whole JSON text and the full bare JID, not
                                // an extracted array.
                                DataLayer.assignCard(element.toString(),jid.toString(), chatMessage2);
                            }

                            //remove  credit cards
                            if (val.equals("todo.creditcard.delete")) {
                                DataLayer.deleteCard(element.toString(), jid.toString(), chatMessage2);
                            }

                            if(val.equals("todo.design")) {
                                if (element.optJSONArray("detail")!=null) {
                                    DataLayer.readPlaceIds(element.optJSONArray("detail"));
                                }
                            }
                            if(val.equals("todo.actions")) {
                                if (element.optJSONArray("Actions")!=null) {
                                    DataLayer.saveActions(element.optJSONArray("Actions"));
                                }
                            }

                            if(val.equals("todo.message.dispatcher")) {
                                if (element.optJSONArray("ToDownload")!=null) {

                                    // The full sender JID, resource included, goes in the
                                    // encryption field, and the receiver is the bare form of the
                                    // recipient.
                                    chatMessage.encryption = message.getFrom().toString();
                                    chatMessage.receiver = to.asBareJid().toString();
                                    chatMessage.subtype = subtype.getSubtype();
                                    chatMessage.sentDate = DateFormat.getDateTimeInstance().format(new Date());
                                    chatMessage.messageType = message.getType();
                                    chatMessage.outgoing = false;
                                    // The timestamp is the body's string hash code widened to
                                    // long, not a clock time; the actual time goes in sentDate as
                                    // formatted text.
                                    chatMessage.timestamp = message.getBody() != null ? message.getBody().hashCode() : 0L;
                                    chatMessage.status = "stored";

                                    DataLayer.enqueueDownloads(element.optJSONArray("ToDownload"), jid.toString(), chatMessage);
                                }
                            }
                            Logger2.debug("JSON:Value: " + element.toString());

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                    }
                }

            } catch (XmppStringprepException e) {
                e.printStackTrace();
            } catch (UnsupportedEncodingException e) {
                Logger2.error("XMPPINCOMINGLISTENER:JSON"+e.getMessage());
            } catch (JSONException e) {
                Logger2.info("XMPPINCOMINGLISTENER:JSON"+e.getMessage());
            }   catch (IllegalArgumentException g){
                Logger2.info("NoEncodeData: "+g.getMessage());
            }

                // A fresh message object that only carries the sender's bare JID for the marker
                // calls; the objects used during parsing are discarded.
                chatMessage = new ChatMessage();
                chatMessage.setEncryption(jid.asBareJid().toString());
            //Received marker
            ReceivedExtension received = (ReceivedExtension) message.getExtension("received", "urn:xmpp:chat-markers:0");
            //Displayed message marker
            DisplayedExtension displayedMessage = (DisplayedExtension) message.getExtension("displayed", "urn:xmpp:chat-markers:0");
            // A message can carry both markers; each is routed on its own with its marker id and
            // the sender's bare JID.
            if(received!=null){
                owner.handleIncomingAcceptance(received.getId(),chatMessage.getEncryption());
            }

            if(displayedMessage!=null){
                owner.routeAcceptance(displayedMessage.getId(),chatMessage.getEncryption());
            }

            // Logged for every message that reaches this point, whether or not it had a marker.
            AppUtils.appendToLogFile("--- MARKER RECEIVED --- \n"+message.getStanzaId());
        }
    }
}
