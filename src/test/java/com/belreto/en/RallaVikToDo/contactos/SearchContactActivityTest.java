package com.belreto.en.RallaVikToDo.contactos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.xmpp.NotificationsService;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

import org.jivesoftware.smack.roster.Roster;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;
import testsupport.XmppServer;

/**
 * Through the local XMPP server: the contacts tab lists the user's roster (named by the licence users'
 * lookup); its add menu opens the licence-user search, which asks the backend and lists neither known contacts nor the
 * user; the user found and picked is added to the XMPP roster and shows in the contacts list.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchContactActivityTest {

    private BackendStandIn backend;
    private XmppServer xmpp;
    private ActivityController<HomeTabActivity> home;

    @After
    public void stop() throws Exception {
        if (home != null) home.pause().stop().destroy();
        if (backend != null) backend.stop();
        if (xmpp != null) xmpp.close();
    }

    @Test
    public void rosterFillsContactsAndAFoundUserIsAdded() throws Exception {
        xmpp = XmppServer.start("ana", "luis", "marta");
        xmpp.contacts("ana", "luis", "Luis");
        LicensedState.apply();
        xmpp.signedIn("ana");
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"bsd/cloud/rallavik-services/v1/jid/luis@chat.example/user\":"
                + " {\"userId\":8,\"firstName\":\"Luis\",\"lastName\":\"Pérez\",\"jid\":{\"jid\":\"luis@chat.example\"}},"
                + "\"bsd/cloud/rallavik-services/v1/user/search\": ["
                + " {\"userId\":9,\"firstName\":\"Marta\",\"lastName\":\"Ríos\",\"jids\":[{\"jid\":\"marta@chat.example\",\"rallavikModulesId\":67}]},"
                + " {\"userId\":7,\"firstName\":\"Ana\",\"lastName\":\"Gómez\",\"jids\":[{\"jid\":\"ana@chat.example\",\"rallavikModulesId\":67}]},"
                + " {\"userId\":8,\"firstName\":\"Luis\",\"lastName\":\"Pérez\",\"jids\":[{\"jid\":\"luis@chat.example\",\"rallavikModulesId\":67}]}]}"));
        Robolectric.buildService(NotificationsService.class).create();
        XmppServer.awaitAppSignedIn();

        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        ((TabLayout) home.get().findViewById(R.id.tablayoutHome)).getTabAt(4).select();
        XmppServer.waitFor(() -> names(home.get().findViewById(R.id.recycler_contacts)).contains("Luis Pérez"));

        shadowOf(home.get()).clickMenuItem(R.id.action_addcontacts);
        Intent toSearch = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(SearchContactActivity.class.getName(), toSearch.getComponent().getClassName());
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class, toSearch).setup().get();
        search.contactName.setText("Mar");
        search.searchButton.performClick();
        RecyclerView found = search.findViewById(R.id.searchRecyclerSelector);
        XmppServer.waitFor(() -> names(found).equals(List.of("Marta Ríos")));
        found.getChildAt(0).performClick();
        shadowOf(search).clickMenuItem(R.id.aceptar);
        Intent toAdd = shadowOf(search).getNextStartedActivity();
        assertEquals(AddContactsActivity.class.getName(), toAdd.getComponent().getClassName());

        AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class, toAdd).setup().get();
        XmppServer.waitFor(add::isFinishing);
        assertEquals(add.getString(R.string.dialog_msg_success), ShadowToast.getTextOfLatestToast());
        XmppServer.waitFor(() -> names(home.get().findViewById(R.id.recycler_contacts)).contains("Marta Ríos"));
        Roster stored = Roster.getInstanceFor(xmpp.client("ana"));
        stored.reloadAndWait();
        assertNotNull(stored.getEntry(JidCreate.bareFrom("marta@chat.example")));
    }

    /** The names a list shows (its rows laid out on a phone-sized screen). */
    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        if (list == null) return names;
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.contact_username)).getText().toString().trim());
        }
        return names;
    }

    @Test
    public void aSearchMatchingNoContactEmptiesTheList() throws Exception {
        xmpp = XmppServer.start("ana", "luis");
        xmpp.contacts("ana", "luis", "Luis");
        LicensedState.apply();
        xmpp.signedIn("ana");
        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        backend.seed(new StringReader("{\"bsd/cloud/rallavik-services/v1/jid/luis@chat.example/user\":"
                + " {\"userId\":8,\"firstName\":\"Luis\",\"lastName\":\"Pérez\",\"jid\":{\"jid\":\"luis@chat.example\"}}}"));
        Robolectric.buildService(NotificationsService.class).create();
        XmppServer.awaitAppSignedIn();
        home = Robolectric.buildActivity(HomeTabActivity.class).setup();
        ((TabLayout) home.get().findViewById(R.id.tablayoutHome)).getTabAt(4).select();
        XmppServer.waitFor(() -> names(home.get().findViewById(R.id.recycler_contacts)).contains("Luis Pérez"));

        androidx.fragment.app.Fragment tab = null;
        for (androidx.fragment.app.Fragment f : home.get().getSupportFragmentManager().getFragments())
            if (f instanceof com.belreto.en.RallaVikToDo.ui.ContactosFragment) tab = f;
        for (androidx.fragment.app.Fragment f : tab.getChildFragmentManager().getFragments())
            if (f instanceof com.belreto.en.RallaVikToDo.groups.ContactsFragmentList)
                ((com.belreto.en.RallaVikToDo.groups.ContactsFragmentList) f).onQueryTextChange("zzz"); // typed into the tab's search
        assertEquals(List.of(), names(home.get().findViewById(R.id.recycler_contacts)));
    }
}
