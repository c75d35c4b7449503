package com.belreto.en.RallaVikToDo.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.ui.CategoryFragment;
import com.belreto.en.RallaVikToDo.ui.SharedActivity;
import com.belreto.en.RallaVikToDo.xmpp.NotificationsService;
import com.belreto.qbitsapp.todo.cams.R;

import org.jivesoftware.smackx.muc.MultiUserChat;
import org.jivesoftware.smackx.muc.MultiUserChatManager;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.jid.parts.Resourcepart;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testsupport.LicensedState;
import testsupport.XmppServer;

/**
 * Through the local XMPP server: an activity Luis shared with Ana (he made its room and invited her) lists
 * both members (SharedActivity), and its chat action opens the mini chat, where a sent message is shown and
 * reaches Luis in the activity's room.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /** Screens left open would keep receiving the app's EventBus posts in later tests. */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    private XmppServer xmpp;

    @After
    public void closeScreens() throws Exception {
        for (ActivityController<?> screen : opened) screen.pause().stop().destroy();
        if (xmpp != null) xmpp.close();
    }

    @Test
    public void aMessageOnASharedActivityReachesItsMembers() throws Exception {
        xmpp = XmppServer.start("ana", "luis");
        LicensedState.apply();
        xmpp.signedIn("ana");
        String categoryId = "cat-chat-" + System.nanoTime();
        DatabaseHelper.getCategoryTable().insert(new Category(categoryId, "", "7", "Juntas", "", "", 1, false, 0,
                true, true, false, false, false, 0, false, 1, true, "2026-12-18T10:00:00", 1766052000L));
        String activityId = "act-chat-" + System.nanoTime();
        DatabaseHelper.getActivityTable().insert(new Activity(activityId, categoryId, "", "", "", "7", "", "", "Junta semanal",
                "", "", false, "2026-12-18T16:00:00.000Z", 1L, "2026-12-18T17:00:00.000Z", 1L, 0f, 0, "0", "", 1, "Juntas", 0f,
                false, "", 0L, true, false, false, 0, 0, "", 0, false, false, "", false, false, "2026-12-18T10:00:00", 1L,
                "2026-12-18T10:00:00", 1L));
        for (String member : new String[]{LicensedState.JID, "luis@chat.example"})
            DatabaseHelper.getSharedActivityTable().insert(new com.belreto.en.RallaVikToDo.model.SharedActivity("", activityId, LicensedState.JID, "Ana López",
                    member, member, false, 1, 1, true, false, false, true, "2026-12-18T10:00:00", 1L));
        Robolectric.buildService(NotificationsService.class).create();
        XmppServer.awaitAppSignedIn();
        MultiUserChat luisRoom = MultiUserChatManager.getInstanceFor(xmpp.client("luis"))
                .getMultiUserChat(JidCreate.entityBareFrom(activityId + "@conference.chat.example"));
        List<String> heard = new CopyOnWriteArrayList<>();
        luisRoom.addMessageListener(m -> {
            if (m.getBody() != null) heard.add(new String(Base64.getDecoder().decode(m.getBody()), StandardCharsets.UTF_8));
        });
        luisRoom.create(Resourcepart.from("luis")).makeInstant();
        luisRoom.invite(JidCreate.entityBareFrom(LicensedState.JID), "Junta semanal");
        XmppServer.waitFor(() -> luisRoom.getOccupants().size() == 2);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), CategoryFragment.class)
                .putExtra("category", categoryId).putExtra("title", "Juntas");
        ActivityController<CategoryFragment> screen = Robolectric.buildActivity(CategoryFragment.class, open).setup();
        opened.add(screen);
        CategoryFragment category = screen.get();
        RecyclerView list = category.findViewById(R.id.recycler_category);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment sheet = category.getSupportFragmentManager().getFragments().get(0);
        sheet.getView().findViewById(R.id.layout_shared).performClick();
        Intent shared = shadowOf(category).getNextStartedActivity();
        assertEquals(SharedActivity.class.getName(), shared.getComponent().getClassName());
        SharedActivity members = Robolectric.buildActivity(SharedActivity.class, shared).setup().get();
        assertEquals(2, ((ListView) members.findViewById(R.id.list_shared)).getAdapter().getCount());

        sheet.getView().findViewById(R.id.layout_chat).performClick();

        Intent chat = shadowOf(category).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ((EditText) room.findViewById(R.id.input_message)).setText("¿Movemos la junta a las 5?");
        room.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, ((ListView) room.findViewById(R.id.list_chat)).getAdapter().getCount());
        XmppServer.waitFor(() -> heard.stream().anyMatch(m -> m.contains("¿Movemos la junta a las 5?")));
    }

    @Test // a completed activity's chat stores no new message
    public void aCompletedActivityTakesNoMessage() throws Exception {
        LicensedState.apply();
        String activityId = "act-chat-fin-" + System.nanoTime();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("activityId", activityId)
                .putExtra("members", "[]").putExtra("startDate", "2026-12-18T16:00:00.000Z").putExtra("title", "Junta")
                .putExtra("completed", 1);
        ChatActivity room = Robolectric.buildActivity(ChatActivity.class, open).setup().get();
        ((EditText) room.findViewById(R.id.input_message)).setText("¿Sigue en pie?");
        room.findViewById(R.id.btn_send).performClick();

        assertEquals(0, DatabaseHelper.getInstantMessagingTable().getMiniChatMessages(activityId).size());
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
