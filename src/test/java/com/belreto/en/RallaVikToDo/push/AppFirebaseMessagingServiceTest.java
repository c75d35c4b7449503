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
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;
import com.belreto.en.RallaVikToDo.xmpp.NotificationsService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;
import testsupport.XmppServer;

/** A push reaching AppFirebaseMessagingService while signed in shows its text as a notification; a check-inbox push stores the inbox. */
@RunWith(RobolectricTestRunner.class)
public class AppFirebaseMessagingServiceTest {

    private BackendStandIn backend;
    private XmppServer server;

    @After
    public void stop() throws Exception {
        if (backend != null) backend.stop();
        if (server != null) server.close();
        // The download queue and the pending inbox rows outlive the test (static queue, shared database
        // helper), where a later test's main looper or chat manager would fetch their content again.
        DataLayer.downloadQueue.clear();
        for (String inbox : new String[]{"todo.message.dispatcher", "todo.message.dispatcher.getInbox"}) {
            for (ChatMessage pending : DatabaseHelper.getMessagesTable().getPendingMessagesInbox(inbox)) {
                pending.status = "done";
                DatabaseHelper.getMessagesTable().update(pending);
            }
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

    @Test
    public void pushWithMessageShowsNotification() throws Exception {
        LicensedState.apply();
        AppFirebaseMessagingService service = Robolectric.setupService(AppFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage.Builder("server@fcm").addData("message", "Corte de agua mañana").build());
        NotificationManager mgr = (NotificationManager) ApplicationSingleton.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(mgr).getNotification(2);
        assertEquals("Corte de agua mañana", shadowOf(shown).getContentText().toString());
    }

    @Test // a create-activity push that carries no extraParams still shows its text
    public void createActivityPushWithoutParamsStillNotifies() throws Exception {
        LicensedState.apply();
        Robolectric.setupService(AppFirebaseMessagingService.class).onMessageReceived(new RemoteMessage.Builder("server@fcm")
                .addData("action_session", "rallavik.todo.createactivity").addData("message", "Nueva actividad").build());
        NotificationManager mgr = (NotificationManager) ApplicationSingleton.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("Nueva actividad", shadowOf(shadowOf(mgr).getNotification(2)).getContentText().toString());
    }

    @Test // "check inbox" fetches the inbox and keeps each item as a pending message, whose content is then downloaded;
          // a note already kept is passed over and the notes after it are stored
    public void checkInboxPushStoresTheInboxAndItsContent() throws Exception {
        LicensedState.apply();
        DatabaseHelper.getNoteTable().insert(new Note("nota11", "act12", "luis@chat.example", "", "", "Acta previa", "", "", "", 0, 0,
                "Luis Pérez", true, 0, false, false, true, "", "", "2026-12-18T16:30:00.000Z", 1L, "2026-12-18T16:30:00.000Z", 1L));
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"FetchInbox\": {\"ToDownload\": [{\"Content\": \"buzon12.json\"}]},"
                + "\"bsd/cloud/restaurantes/v2/filemanager/file/qbitsapp-cloud/buzon12.json\": {\"Notes\": [{\"NoteID\": \"nota11\","
                + "\"ActivityID\": \"act12\", \"UserID\": \"luis@chat.example\", \"FileName\": \"Acta previa\"}, {\"NoteID\": \"nota12\","
                + "\"ActivityID\": \"act12\", \"UserID\": \"luis@chat.example\", \"FileName\": \"Revisar bitácora\"}]}}"));

        push("qbitsapp.todo.checkinbox");
        idleUntil(() -> DatabaseHelper.getNoteTable().get("nota12") != null);

        ChatMessage stored = DatabaseHelper.getMessagesTable().get("buzon12");
        assertEquals("buzon12.json", stored.body);
        assertEquals("todo.message.dispatcher", stored.subtype);
        assertEquals("pending", stored.status);
        assertEquals("Revisar bitácora", DatabaseHelper.getNoteTable().get("nota12").getFileName());
    }

    @Test // an inbox that can't be fetched leaves one pending "get inbox" message for the next try;
          // once the messaging service signs in, the inbox is fetched again and each entry's content is stored
    public void unreachableInboxLeavesARetryMessage() throws Exception {
        server = XmppServer.start("ana");
        LicensedState.apply();

        push("qbitsapp.todo.checkinbox"); // no backend is listening
        idleUntil(() -> !DatabaseHelper.getMessagesTable().getPendingMessagesInbox("todo.message.dispatcher.getInbox").isEmpty());
        assertEquals(1, DatabaseHelper.getMessagesTable().getPendingMessagesInbox("todo.message.dispatcher.getInbox").size());

        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"FetchInbox\": {\"ToDownload\": [{\"Content\": \"lista12.json\"}, {\"Content\": \"aviso12.json\"}]},"
                + "\"bsd/cloud/restaurantes/v2/filemanager/file/qbitsapp-cloud/lista12.json\": {"
                + "\"ToDoListItems\": [{\"ActivityID\": \"act12\", \"CategoryID\": \"cat12\", \"Title\": \"Revisar bitácora\"}]},"
                + "\"bsd/cloud/restaurantes/v2/filemanager/file/qbitsapp-cloud/aviso12.json\": {"
                + "\"Activity\": {\"ActivityID\": \"act12\"}, \"SimpleMessage\": \"Te compartí una actividad\"}}"));
        DatabaseHelper.getCategoryTable().insert(new Category("cat12", "act12", "", "Obra", "", "", 1, false, 0, true, true, false,
                false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        server.signedIn("ana");
        Robolectric.buildService(NotificationsService.class).create();
        XmppServer.waitFor(() -> !DatabaseHelper.getInstantMessagingTable().getMiniChatMessages("act12").isEmpty());

        assertEquals("Revisar bitácora", DatabaseHelper.getActivityTable().get("act12").getTitle());
        DeliveryRecord shared = DatabaseHelper.getInstantMessagingTable().getMiniChatMessages("act12").get(0);
        assertEquals("aviso12", shared.getIcon());
        assertEquals("aviso12@conference.messaging.example", shared.getName());
        assertEquals(0, DatabaseHelper.getMessagesTable().getPendingMessagesInbox("todo.message.dispatcher.getInbox").size());
    }
}
