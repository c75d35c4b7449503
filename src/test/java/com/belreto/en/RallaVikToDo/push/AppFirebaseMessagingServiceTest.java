package com.belreto.en.RallaVikToDo.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 12: a push reaching AppFirebaseMessagingService while signed in shows its text as a notification; a check-inbox push stores the inbox. */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
        // The download queue and the pending inbox rows outlive the test (static queue, shared database
        // helper), where a later test's main looper or chat manager would fetch their content again.
        DataLayer.downloadQueue.clear();
        for (ChatMessage pending : DatabaseHelper.getMessagesTable().getPendingMessagesInbox("todo.message.dispatcher")) {
            pending.status = "done";
            DatabaseHelper.getMessagesTable().update(pending);
        }
    }

    private static void push(String action) {
        Robolectric.setupService(AppFirebaseMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("server@fcm").addData("action_session", action).build());
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    // Job 12
    @Test
    public void pushWithMessageShowsNotification() throws Exception {
        LicensedState.apply();
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("server@fcm").addData("message", "Corte de agua mañana").build());
        NotificationManager mgr = (NotificationManager) ApplicationSingleton.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(mgr).getNotification(2);
        assertEquals("Corte de agua mañana", shadowOf(shown).getContentText().toString());
    }

    @Test // job 12: "check inbox" fetches the inbox and keeps each item as a pending message, whose content is then downloaded
    public void checkInboxPushStoresTheInboxAndItsContent() throws Exception {
        LicensedState.apply();
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"FetchInbox\": {\"ToDownload\": [{\"Content\": \"buzon12.json\"}]},"
                + "\"bsd/cloud/restaurantes/v2/filemanager/file/qbitsapp-cloud/buzon12.json\": {\"Notes\": [{\"NoteID\": \"nota12\","
                + "\"ActivityID\": \"act12\", \"UserID\": \"luis@chat.example\", \"FileName\": \"Revisar bitácora\"}]}}"));

        push("qbitsapp.todo.checkinbox");
        idleUntil(() -> DatabaseHelper.getNoteTable().get("nota12") != null);

        ChatMessage stored = DatabaseHelper.getMessagesTable().get("buzon12");
        assertEquals("buzon12.json", stored.body);
        assertEquals("todo.message.dispatcher", stored.subtype);
        assertEquals("pending", stored.status);
        assertEquals("Revisar bitácora", DatabaseHelper.getNoteTable().get("nota12").getFileName());
    }

    @Test // rule behind job 12: an inbox that can't be fetched leaves one pending "get inbox" message for the next try
    public void unreachableInboxLeavesARetryMessage() throws Exception {
        LicensedState.apply();
        int before = DatabaseHelper.getMessagesTable().getPendingMessagesInbox("todo.message.dispatcher.getInbox").size();

        push("qbitsapp.todo.checkinbox"); // no backend is listening
        idleUntil(() -> DatabaseHelper.getMessagesTable().getPendingMessagesInbox("todo.message.dispatcher.getInbox").size() > before);

        assertEquals(before + 1, DatabaseHelper.getMessagesTable().getPendingMessagesInbox("todo.message.dispatcher.getInbox").size());
    }
}
