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
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.StringReader;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/** Job 17: pick a chat type, the shared activity is created and its chat opens; a typed message is stored and shown (XMPP host unreachable). */
@RunWith(RobolectricTestRunner.class)
public class PreChatActivityTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    // Job 17
    @Test
    public void chatTypeOpensChatAndMessageIsShown() throws Exception {
        LicensedState.apply();
        DatabaseHelper.getCategoryTable().insert(new Category("7D9DE491-7ECE-4FDE-B0F4-DF906E4C2F2F", "", "7", "Chat", "", "",
                1, false, 0f, true, false, false, false, false, 0, true, 0, true, "2026-01-01T00:00:00Z", 0L));
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"v2/newsfeed/news/30021/41/child\": {\"newsId\":41,\"header\":\"Chat\",\"child\":["
                + "{\"newsId\":411,\"header\":\"Robo\",\"newsLevel\":1,\"newsOrder\":1},{\"newsId\":412,\"header\":\"Emergencia médica\",\"newsLevel\":1,\"newsOrder\":2}]}}"));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), PreChatActivity.class).putExtra("parentId", "41");
        PreChatActivity pre = Robolectric.buildActivity(PreChatActivity.class, start).setup().get();
        for (int i = 0; i < 400 && backend.requests().size() < 2; i++) Thread.sleep(50);
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        AutoCompleteTextView types = pre.findViewById(R.id.filled_exposed_dropdown_incidents);
        assertEquals(2, types.getAdapter().getCount());

        types.setText(types.getAdapter().getItem(0).toString());
        pre.findViewById(R.id.sendButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pre.isFinishing());
        Intent toChat = shadowOf(pre).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), toChat.getComponent().getClassName());
        assertTrue(toChat.getStringExtra("members").contains("support@chat.example"));

        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, toChat).setup().get();
        ((EditText) chat.findViewById(R.id.input_message)).setText("Hay un auto sospechoso en la entrada");
        chat.findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ListView) chat.findViewById(R.id.list_chat)).getAdapter().getCount());
    }
}
