/*
 * Receives the result of the inbox fetch started by a checkinbox push and turns it into stored
 * incoming chat messages marked pending. On success each item to download becomes a message whose
 * body is the item content, and that message is queued for download. On failure a single
 * placeholder message with a random id and an empty body is stored.
 */
package com.belreto.en.RallaVikToDo.push;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.school.model.DownloadResponse;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

import java.text.DateFormat;
import java.util.Date;

import org.jivesoftware.smack.packet.Message;

class PushInboxCallback implements CloudApi.ResultCallback
{
 final AppFirebaseMessagingService service;

 PushInboxCallback( AppFirebaseMessagingService service )
    {
        this.service = service;
    }

    @Override
    public void onFailed( final String statusMessage )
    {
        Logger2.warn("FCM: " + statusMessage);

        ChatMessage message = new ChatMessage();
        // The random UUID serves as both sender and message id; the subtype differs from the one
        // used for real inbox items.
        message.sender = AppUtils.randomUuid();
        message.messageId = message.sender;
        message.encryption = "algo";
        message.receiver = "asdad";
        message.subtype = "todo.message.dispatcher.getInbox";

        message.sentDate = DateFormat.getDateTimeInstance().format(new Date());
        message.outgoing = false;
        message.status = "pending";
        message.messageType = Message.Type.chat;

        message.body = "";

        DatabaseHelper.getMessagesTable().insert(message);
    }

    @Override
    public void onFinished(final Object object)
    {
        // The result must be a DownloadResponse; any other type throws ClassCastException.
        DownloadResponse downloadRsponse = (DownloadResponse) object;

        for (DownloadResponse.DownloadItem i : downloadRsponse.getToDownload())
        {
            ChatMessage message = new ChatMessage();
            String[] data = i.getContent().split("\\.");
            message.sender = data[0];
            message.messageId = data[0];
            message.encryption = data[0] + "@im.example/Smack";
            message.receiver = "asdad";
            message.subtype = "todo.message.dispatcher";

            // The sent date is the device's receipt time in the default locale format, not a
            // server value.
            message.sentDate = DateFormat.getDateTimeInstance().format(new Date());
            message.outgoing = false;
            message.status = "pending";
            message.messageType = Message.Type.chat;

            message.body = i.getContent();

            DatabaseHelper.getMessagesTable().insert(message);

            DataLayer.enqueueDownload(
                    i.getContent(),
                    "mesaje",
                    message);
        }
    }
}
