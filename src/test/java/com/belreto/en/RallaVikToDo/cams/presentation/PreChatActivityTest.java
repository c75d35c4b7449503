package com.belreto.en.RallaVikToDo.cams.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;

import com.belreto.en.RallaVikToDo.chat.ChatActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.xmpp.MessageExtensions.SubtypeExtension;
import com.belreto.en.RallaVikToDo.xmpp.NotificationsService;
import com.belreto.qbitsapp.todo.cams.R;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.jivesoftware.smackx.nick.packet.Nick;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;
import testsupport.XmppServer;

/**
 * Through the local XMPP server: picking a chat type opens the chat with security (support@chat.example,
 * invited to the chat's room); a typed message reaches security's account and security's answer shows in the chat.
 */
@RunWith(RobolectricTestRunner.class)
public class PreChatActivityTest {

    private BackendStandIn backend;
    private XmppServer xmpp;

    @After
    public void stop() throws Exception {
        if (backend != null) backend.stop();
        if (xmpp != null) xmpp.close();
    }

    @Test
    public void chatTypeOpensChatWithSecurity() throws Exception {
        xmpp = XmppServer.start("ana", "support");
        List<MultiUserChat> rooms = new CopyOnWriteArrayList<>();
        List<String> heard = new CopyOnWriteArrayList<>();
        MultiUserChatManager.getInstanceFor(xmpp.client("support")).addInvitationListener(
                (connection, room, inviter, reason, password, message, invitation) -> {
                    room.addMessageListener(m -> {
                        if (m.getBody() != null) heard.add(new String(Base64.getDecoder().decode(m.getBody()), StandardCharsets.UTF_8));
                    });
                    try {
                        room.join(Resourcepart.from("support"));
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    rooms.add(room);
                });
        LicensedState.apply();
        xmpp.signedIn("ana");
        DatabaseHelper.getCategoryTable().insert(new Category("7D9DE491-7ECE-4FDE-B0F4-DF906E4C2F2F", "", "7", "Chat", "", "",
                1, false, 0f, true, false, false, false, false, 0, true, 0, true, "2026-01-01T00:00:00Z", 0L));
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/newsfeed/news/30021/41/child\": {\"newsId\":41,\"header\":\"Chat\",\"child\":["
                + "{\"newsId\":411,\"header\":\"Robo\",\"newsLevel\":1,\"newsOrder\":1},{\"newsId\":412,\"header\":\"Emergencia médica\",\"newsLevel\":1,\"newsOrder\":2}]}}"));
        Robolectric.buildService(NotificationsService.class).create();
        XmppServer.awaitAppSignedIn();

        Intent start = new Intent(RuntimeEnvironment.getApplication(), PreChatActivity.class).putExtra("parentId", "41");
        PreChatActivity pre = Robolectric.buildActivity(PreChatActivity.class, start).setup().get();
        AutoCompleteTextView types = pre.findViewById(R.id.filled_exposed_dropdown_incidents);
        XmppServer.waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 2);
        types.setText(types.getAdapter().getItem(0).toString());
        pre.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pre.isFinishing());
        Intent toChat = shadowOf(pre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        ((EditText) chat.findViewById(R.id.input_message)).setText("Hay un auto sospechoso en la entrada");
        chat.findViewById(R.id.btn_send).performClick();
        XmppServer.waitFor(() -> heard.stream().anyMatch(m -> m.contains("Hay un auto sospechoso en la entrada")));

        // Security answers in the chat's room, written as the app writes its chat messages.
        String activityId = toChat.getStringExtra("activityId");
        JSONObject body = new JSONObject().put("SimpleMessage", "Enviamos una patrulla")
                .put("Activity", new JSONObject().put("ActivityID", activityId));
        Message reply = rooms.get(0).createMessage();
        reply.setBody(Base64.getEncoder().encodeToString(body.toString().getBytes(StandardCharsets.UTF_8)));
        reply.addExtension(new SubtypeExtension("todo.simplemessage"));
        reply.addExtension(new Nick("Acme"));
        rooms.get(0).sendMessage(reply);
        ListView list = chat.findViewById(R.id.list_chat);
        XmppServer.waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("Enviamos una patrulla", ((DeliveryRecord) list.getAdapter().getItem(1)).getAddress());
    }
}
