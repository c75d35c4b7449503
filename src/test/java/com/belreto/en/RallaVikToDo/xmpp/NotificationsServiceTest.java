package com.belreto.en.RallaVikToDo.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.login.ErrorCodeEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.GroupContact;
import com.belreto.en.RallaVikToDo.network.NetworkStateService;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.ui.FavoriteAccessActivity;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.ReceivedExtension;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.SubtypeExtension;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.jivesoftware.smack.chat2.Chat;
import org.jivesoftware.smack.chat2.ChatManager;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.roster.AbstractRosterListener;
import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.BareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;
import testsupport.XmppServer;

/**
 * Through the local XMPP server: the keep-alive service signs the user in (a contact sees her online),
 * a connectivity change brings a dropped session back, and the destroyed service is restarted by the restart
 * broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsServiceTest {

    private XmppServer server;

    @After
    public void stop() throws Exception {
        if (server != null) server.close();
    }

    @Test
    public void serviceSignsInReconnectsAndIsRestarted() throws Exception {
        server = XmppServer.start("ana", "luis");
        server.contacts("ana", "luis", "Luis Pérez");
        LicensedState.apply();
        server.signedIn("ana");
        Roster luis = Roster.getInstanceFor(server.client("luis"));
        BareJid ana = JidCreate.bareFrom(LicensedState.JID);
        List<Boolean> anaOnline = new CopyOnWriteArrayList<>();
        luis.addRosterListener(new AbstractRosterListener() {
            @Override
            public void presenceChanged(Presence presence) {
                if (presence.getFrom().asBareJid().equals(ana)) anaOnline.add(presence.isAvailable());
            }
        });
        ApplicationSingleton app = ApplicationSingleton.getInstance();

        ServiceController<NotificationsService> service = Robolectric.buildService(NotificationsService.class).create();
        XmppServer.waitFor(() -> anaOnline.contains(true));
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(NetworkStateService.class.getName(), jobs.get(0).getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, jobs.get(0).getNetworkType());

        XMPPTCPConnection dropped = ConnectionManager.getInstance().getConnection();
        int online = anaOnline.size();
        dropped.instantShutdown();
        XmppServer.waitFor(() -> anaOnline.stream().skip(online).anyMatch(available -> !available));
        int offline = anaOnline.size();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", "wifi"));
        XmppServer.waitFor(() -> anaOnline.stream().skip(offline).anyMatch(available -> available));
        assertNotSame(dropped, ApplicationSingleton.getActiveSession());

        service.destroy();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.belreto.todo.start", sent.get(sent.size() - 1).getAction());
        shadowOf(Looper.getMainLooper()).idle();
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(NotificationsService.class.getName(), restarted.getComponent().getClassName());
    }

    // Another account signs in on a device that keeps the profile of an earlier one: the profile is the new account's
    @Test
    public void anotherAccountSigningInBecomesTheCurrentUser() throws Exception {
        server = XmppServer.start("luis");
        DatabaseHelper.getProfileTable().saveProfile(LicensedState.apply());
        server.signedIn("luis");
        Robolectric.buildService(NotificationsService.class).create();
        XmppServer.awaitAppSignedIn();
        assertEquals(XmppServer.jid("luis"), DatabaseHelper.getProfileTable().getCurrentUser().getJid().toString());
        assertEquals(XmppServer.jid("luis"), ProfileManager.getInstance().getUserJid().toString());
    }

    /** Ana signed in through the app's messaging service; the chats of the server's admin, who sends the syncs. */
    private ChatManager adminWithAnaSignedIn() throws Exception {
        anaSignedInBeside("admin");
        ChatManager admin = ChatManager.getInstanceFor(server.client("admin"));
        return admin;
    }

    /** The server with Ana and one other account; Ana signed in through the app's messaging service. */
    private void anaSignedInBeside(String other) throws Exception {
        server = XmppServer.start("ana", other);
        LicensedState.apply();
        server.signedIn("ana");
        Robolectric.buildService(NotificationsService.class).create();
        XmppServer.awaitAppSignedIn();
    }

    // The door access sync: a door granted for a place is listed under it, and under its new place once moved;
    // each grant's receipt reaches its sender, and a door the user starred keeps its star when the same grant syncs again
    @Test
    public void aSyncedDoorIsListedUnderItsPlace() throws Exception {
        ChatManager admin = adminWithAnaSignedIn();
        List<String> receipts = receiptsAt(admin);
        Chat toAna = admin.chatWith(JidCreate.entityBareFrom(LicensedState.JID));

        grantDoor(toAna, "PL-1", receipts);
        grantDoor(toAna, "PL-2", receipts);
        assertEquals(0, DatabaseHelper.getPlaceDeviceControlTable().getAllByPlaceId("PL-1").size());
        Intent doors = new Intent(ApplicationSingleton.getInstance(), FavoriteAccessActivity.class).putExtra("anchorpoint", "PL-2");
        RecyclerView rows = doorRows(doors);
        assertEquals("Puerta norte", ((TextView) rows.getChildAt(0).findViewById(R.id.txt_favotire_id)).getText().toString());
        rows.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        grantDoor(toAna, "PL-2", receipts);
        ImageView star = doorRows(doors).getChildAt(0).findViewById(R.id.img_favorite);
        assertEquals(R.drawable.ic_star_yellow, shadowOf(star.getDrawable()).getCreatedFromResId());
        for (String place : new String[]{"PL-1", "PL-2"}) DatabaseHelper.getPlaceTable().delete(DatabaseHelper.getPlaceTable().get(place));
    }

    /** The ids of the chat-marker receipts this client receives. */
    private static List<String> receiptsAt(ChatManager client) {
        List<String> receipts = new CopyOnWriteArrayList<>();
        client.addIncomingListener((from, message, chat) -> {
            ReceivedExtension received = message.getExtension("received", "urn:xmpp:chat-markers:0");
            if (received != null) receipts.add(received.getId());
        });
        return receipts;
    }

    /** Sends the grant of door DC-SYNC at this place as the admin's client does, and waits for the app's receipt of it. */
    private static void grantDoor(Chat toAna, String place, List<String> receipts) throws Exception {
        JSONObject grant = new JSONObject()
                .put("Devices", new JSONArray().put(new JSONObject().put("DeviceControlID", "DC-SYNC").put("Description", "Puerta norte")
                        .put("DeviceType", "1").put("DeviceInternalID", "9").put("DeviceOperation", "open")
                        .put("DeviceJID", "door9@chat.example").put("PlaceID", place)))
                .put("Places", new JSONArray().put(new JSONObject().put("PlaceID", place).put("Name", "Entrada").put("PlaceTypeID", "1")
                        .put("Latitude", "19.4").put("Longitude", "-99.1").put("MarkerColorTag", "0").put("CategoryID", "cat-doors")));
        Message message = new Message();
        message.setBody(java.util.Base64.getEncoder().encodeToString(grant.toString().getBytes(StandardCharsets.UTF_8)));
        message.addExtension(new SubtypeExtension("todo.device.accesspermission"));
        toAna.send(message);
        XmppServer.waitFor(() -> receipts.contains(message.getStanzaId()));
    }

    private static RecyclerView doorRows(Intent doors) {
        RecyclerView rows = Robolectric.buildActivity(FavoriteAccessActivity.class, doors).setup().get().findViewById(R.id.recycler_view);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return rows;
    }

    // The message dispatcher: the content a message names in ToDownload is fetched from storage and handled as
    // when it comes directly: the shared activity is stored, and its line in the mini chat names the message and its sender;
    // an item disabled here is passed over and the items after it are stored
    @Test
    public void aDispatchedActivityIsDownloadedAndStored() throws Exception {
        server = XmppServer.start("ana", "admin");
        LicensedState.apply();
        server.signedIn("ana");
        DatabaseHelper.getActivityTable().insert(new Activity("act13b", "cat13", "", "", "", "7", "", "", "Tablero viejo",
                "", "", false, "2026-12-18T16:00:00.000Z", 1L, "2026-12-18T17:00:00.000Z", 1L, 0f, 0, "0", "", 9999, "", 0f,
                false, "", 0L, true, true, false, 0, 0, "", 0, false, false, "", false, false, "2026-12-18T10:00:00", 1L,
                "2026-12-18T10:00:00", 1L));
        BackendStandIn backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        try {
            backend.seed(new StringReader("{\"bsd/cloud/restaurantes/v2/filemanager/file/qbitsapp-cloud/compartida13.json\": {"
                    + "\"ToDoListItems\": [{\"ActivityID\": \"act13b\", \"CategoryID\": \"cat13\", \"Title\": \"Tablero viejo\"},"
                    + "{\"ActivityID\": \"act13\", \"CategoryID\": \"cat13\", \"Title\": \"Revisar tablero\", \"AllDay\": true, \"ActivityExtraData2\": \"[40,1200]\"}],"
                    + "\"Activity\": {\"ActivityID\": \"act13\"}, \"SimpleMessage\": \"Te compartí una actividad\"}}"));
            DatabaseHelper.getCategoryTable().insert(new Category("cat13", "act13", "", "Obra", "", "", 1, false, 0, true, true, false,
                    false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
            Robolectric.buildService(NotificationsService.class).create();
            XmppServer.awaitAppSignedIn();
            Message message = new Message();
            message.setBody(java.util.Base64.getEncoder().encodeToString("{\"ToDownload\": [{\"Content\": \"compartida13.json\"}]}".getBytes(StandardCharsets.UTF_8)));
            message.addExtension(new SubtypeExtension("todo.message.dispatcher"));
            ChatManager.getInstanceFor(server.client("admin")).chatWith(JidCreate.entityBareFrom(LicensedState.JID)).send(message);
            XmppServer.waitFor(() -> !DatabaseHelper.getInstantMessagingTable().getMiniChatMessages("act13").isEmpty());

            assertEquals("Revisar tablero", DatabaseHelper.getActivityTable().get("act13").getTitle());
            assertTrue(DatabaseHelper.getActivityTable().get("act13").isAllDay());
            assertEquals("[40,1200]", DatabaseHelper.getActivityExtraDataTable().getByActivityID("act13").getExtraData2());
            DeliveryRecord shared = DatabaseHelper.getInstantMessagingTable().getMiniChatMessages("act13").get(0);
            assertEquals(message.getStanzaId(), shared.getIcon());
            assertEquals("admin@conference.messaging.example", shared.getName());
        } finally {
            backend.stop();
            DataLayer.downloadQueue.clear();
        }
    }

    // An update in a shared activity's room stores the extra data it brings, also when its first field is empty,
    // whether the extra data comes apart or in the activity
    @Test
    public void aSharedActivitysExtraDataIsStored() throws Exception {
        anaSignedInBeside("luis");
        MultiUserChat room = MultiUserChatManager.getInstanceFor(server.client("luis"))
                .getMultiUserChat(JidCreate.entityBareFrom("act14@conference.chat.example"));
        room.create(Resourcepart.from("luis")).makeInstant();
        room.invite(JidCreate.entityBareFrom(LicensedState.JID), "Obra");
        XmppServer.waitFor(() -> room.getOccupants().size() == 2);
        JSONObject update = new JSONObject()
                .put("Activity", new JSONObject().put("ActivityID", "act14").put("StartDate", "2026-12-18T16:00:00.000Z").put("Title", "Revisar tablero"))
                .put("ActivityExtraData", new JSONObject().put("ActivityID", "act14").put("ActivityExtraData2", "[40,1200]"));
        Message message = room.createMessage();
        message.setBody(java.util.Base64.getEncoder().encodeToString(update.toString().getBytes(StandardCharsets.UTF_8)));
        message.addExtension(new SubtypeExtension("todo.update"));
        room.sendMessage(message);
        XmppServer.waitFor(() -> DatabaseHelper.getActivityExtraDataTable().getByActivityID("act14") != null);
        assertEquals("[40,1200]", DatabaseHelper.getActivityExtraDataTable().getByActivityID("act14").getExtraData2());

        update.remove("ActivityExtraData");
        update.getJSONObject("Activity").put("ActivityExtraData3", "Sí");
        Message again = room.createMessage();
        again.setBody(java.util.Base64.getEncoder().encodeToString(update.toString().getBytes(StandardCharsets.UTF_8)));
        again.addExtension(new SubtypeExtension("todo.update"));
        room.sendMessage(again);
        XmppServer.waitFor(() -> "Sí".equals(DatabaseHelper.getActivityExtraDataTable().getByActivityID("act14").getExtraData3()));
    }

    public static class Errors {
        final List<Integer> seen = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(ErrorCodeEvent e) {
            seen.add(e.getCode());
        }
    }

    // The group removal sync: a group the user has is removed with its members, and its receipt reaches its sender
    @Test
    public void aSyncedGroupRemovalIsAcknowledged() throws Exception {
        server = XmppServer.start("ana", "admin");
        LicensedState.apply();
        DatabaseHelper.getGroupsTable().insert(new Group("GR-SYNC", "Vecinos", "Vecinos", false, "", 1, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        DatabaseHelper.getGroupsContactsTable().insert(new GroupContact("GR-SYNC", "luis@chat.example", false, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        server.signedIn("ana");
        Robolectric.buildService(NotificationsService.class).create();
        XmppServer.awaitAppSignedIn();
        ChatManager admin = ChatManager.getInstanceFor(server.client("admin"));
        List<String> receipts = receiptsAt(admin);
        Message removal = new Message();
        removal.setBody(java.util.Base64.getEncoder().encodeToString(new JSONObject().put("group", new JSONObject().put("id", "GR-SYNC"))
                .toString().getBytes(StandardCharsets.UTF_8)));
        removal.addExtension(new SubtypeExtension("todo.user.group.remove"));
        admin.chatWith(JidCreate.entityBareFrom(LicensedState.JID)).send(removal);
        XmppServer.waitFor(() -> receipts.contains(removal.getStanzaId()));
        assertNull(DatabaseHelper.getGroupsTable().get("GR-SYNC"));
        assertNull(DatabaseHelper.getGroupsContactsTable().get("GR-SYNC"));
    }

    // The local server is trusted by its pin only; with another pin the service does not sign in.
    @Test
    public void aServerWithoutThePinnedKeyIsRefused() throws Exception {
        server = XmppServer.start("ana");
        System.setProperty("app.xmpp.pin", "SHA256:0ac9e1c5e875becb8c3d99953daabdcee7e365bb4203658372344ea3764c2666");
        LicensedState.apply();
        server.signedIn("ana");
        Errors errors = new Errors();
        EventBus.getDefault().register(errors);
        try {
            Robolectric.buildService(NotificationsService.class).create();
            XmppServer.waitFor(() -> !errors.seen.isEmpty());
        } finally {
            EventBus.getDefault().unregister(errors);
        }
        assertEquals(R.string.login_message_connect_error, (int) errors.seen.get(0));
        assertNull(ApplicationSingleton.getActiveSession());
    }

    // The data sync: a record that the server's "Commands" bring is stored with its times in milliseconds,
    // and the batch's receipt reaches its sender
    @Test
    public void aSyncedRecordKeepsItsMillisecondTimes() throws Exception {
        ChatManager admin = adminWithAnaSignedIn();
        List<String> receipts = receiptsAt(admin);
        JSONObject category = new JSONObject().put("CategoryID", "cat-sync13").put("UserID", "7").put("Name", "Obra")
                .put("ActivityType", 1).put("UpdatedAtTimeIntervalSince1970", 1766052000000L);
        JSONObject commands = new JSONObject().put("Commands", new JSONArray().put(new JSONObject().put("Operation", "INSERT")
                .put("Table", new JSONObject().put("Category", category))));
        Message sync = new Message();
        sync.setBody(java.util.Base64.getEncoder().encodeToString(commands.toString().getBytes(StandardCharsets.UTF_8)));
        admin.chatWith(JidCreate.entityBareFrom(LicensedState.JID)).send(sync);
        XmppServer.waitFor(() -> receipts.contains(sync.getStanzaId()));
        assertEquals(1766052000000L, DatabaseHelper.getCategoryTable().get("cat-sync13").getUpdatedAtTimeIntervalSince1970());
        DatabaseHelper.getCategoryTable().delete(DatabaseHelper.getCategoryTable().get("cat-sync13"));
    }
}
