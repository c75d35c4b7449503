package com.belreto.en.RallaVikToDo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.backend.BackendStandIn;

import testsupport.LicensedState;

/** Behind the licence: the home opens with its six tabs, and its floating menu by role. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabActivityTest {

    @Test
    public void securityRoleSeesTheTabbedHomeWithTheFloatingMenu() throws Exception {
        LicensedState.apply("isSecurityEnabled");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        assertFalse(home.isFinishing());
        assertEquals(6, ((TabLayout) home.findViewById(R.id.tablayoutHome)).getTabCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.fab_panic).getVisibility());
    }

    @Test
    public void withoutARoleTheFloatingMenuStaysHidden() throws Exception {
        LicensedState.apply();
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        assertFalse(home.isFinishing());
        assertEquals(View.GONE, home.findViewById(R.id.fab_panic).getVisibility());
    }

    @Test // a launch asking for the to-do tab opens on it
    public void toDoTabExtraOpensTheAgendaTab() throws Exception {
        LicensedState.apply();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeTabActivity.class).putExtra("goToDoTab", "true");
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class, intent).setup().get();
        assertEquals(1, ((TabLayout) home.findViewById(R.id.tablayoutHome)).getSelectedTabPosition());
    }

    @Test // the home's resume on a first run (no notification channel yet) tells the backend the user is back
    public void firstResumeReportsTheUserOnline() throws Exception {
        LicensedState.apply();
        BackendStandIn backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        try {
            Robolectric.buildActivity(HomeTabActivity.class).setup();
            for (int i = 0; i < 200 && backend.requests().stream().noneMatch(r -> r.route.contains("userOffline/jid/")); i++) Thread.sleep(50);
            assertTrue(backend.requests().stream().anyMatch(r -> r.method.equals("DELETE")
                    && r.route.endsWith("userOffline/jid/" + LicensedState.JID)));
        } finally {
            backend.stop();
        }
    }

    @Test // rule behind it: with notifications off for the app and no channel yet, the home asks to turn them on
    public void notificationsOffAreAskedFor() throws Exception {
        LicensedState.apply();
        shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE))
                .setNotificationsEnabled(false);
        HomeTabActivity home = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(home.getString(R.string.notification), shadowOf(prompt).getMessage().toString());
    }
}
