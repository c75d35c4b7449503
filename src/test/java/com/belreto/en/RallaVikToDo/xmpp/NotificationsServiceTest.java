package com.belreto.en.RallaVikToDo.xmpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.model.ConnectionEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;

/**
 * Job 13: the XMPP keep-alive service asks to be restarted when destroyed, the manifest receiver restarts it,
 * and a connectivity change is turned into a ConnectionEvent (the XMPP host itself stays unreachable).
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationsServiceTest {

    public static class Events {
        final List<ConnectionEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(ConnectionEvent e) {
            seen.add(e);
        }
    }

    // Job 13
    @Test
    public void destroyedServiceIsRestartedAndNetworkChangeIsPosted() throws Exception {
        LicensedState.apply();
        ApplicationSingleton app = ApplicationSingleton.getInstance();
        Robolectric.buildService(NotificationsService.class).create().destroy();
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.belreto.todo.start", sent.get(sent.size() - 1).getAction());
        shadowOf(Looper.getMainLooper()).idle();
        Intent restarted = shadowOf(app).getNextStartedService();
        assertEquals(NotificationsService.class.getName(), restarted.getComponent().getClassName());

        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra("networkInfo", "wifi"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, events.seen.size());
            assertTrue(events.seen.get(0).isConnected());
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }
}
