package com.belreto.en.RallaVikToDo.groups;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.GroupContact;
import com.belreto.qbitsapp.todo.cams.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import testsupport.LicensedState;

/**
 * Create a group: members are picked from the stored contacts and groups in ContactsGroupsActivity (a group
 * picked before is not offered again) and the group is saved with them.
 */
@RunWith(RobolectricTestRunner.class)
public class AddGroupActivityTest {

    @Test
    public void groupIsCreatedWithAPickedContact() throws Exception {
        LicensedState.apply();
        ContactEntry luis = new ContactEntry("luis95@chat.example");
        luis.setFirstName("Luis");
        luis.setLastName("Garza");
        DatabaseHelper.getContactsTable().insert(luis);

        ContactEntry marta = new ContactEntry("marta95@chat.example");
        marta.setFirstName("Marta");
        marta.setLastName("Ibarra");
        DatabaseHelper.getContactsTable().insert(marta);
        String familia = "familia95-" + System.nanoTime();
        DatabaseHelper.getGroupsTable().insert(new Group(familia, "Familia", "Familia", false, "", 1, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
        DatabaseHelper.getGroupsContactsTable().insert(new GroupContact(familia, "pablo95@chat.example", false, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));

        AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.input_title)).setText("Vecinos calle 5");
        pick(add, AddContactsFragment.class, R.id.action_addcontacts, "Luis Garza", "Marta Ibarra");
        pick(add, AddGroupsFragment.class, R.id.aceptar, "Familia");
        assertFalse(pick(add, AddGroupsFragment.class, 0).contains("Familia")); // the group just picked is not offered again
        // Marta is taken out again
        LinearLayout shown = add.findViewById(R.id.layout_add_contact_list);
        for (int i = 0; i < shown.getChildCount(); i++)
            if (((TextView) shown.getChildAt(i).findViewById(R.id.textView1)).getText().toString().contains("Marta Ibarra"))
                shown.getChildAt(i).findViewById(R.id.imageView1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shown.getChildCount());

        add.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        assertTrue(add.isFinishing());
        Group saved = null;
        for (Group g : DatabaseHelper.getGroupsTable().getAll()) if ("Vecinos calle 5".equals(g.getTitle())) saved = g;
        java.util.List<Group> members = DatabaseHelper.getGroupsTable().getContactByID(saved.getGroupId());
        assertEquals(1, members.size());
        assertEquals("luis95@chat.example", members.get(0).getOwner());
    }

    /**
     * Opens the group screen's members picker and returns the names listed on one of its tabs; with names given, taps
     * their rows, accepts with the tab's item and hands the result back to the group screen.
     */
    private static List<String> pick(AddGroupActivity add, Class<? extends Fragment> tab, int accept, String... names) {
        add.findViewById(R.id.img_add_contact).performClick();
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(ContactsGroupsActivity.class.getName(), toPicker.getComponent().getClassName());
        ContactsGroupsActivity picker = Robolectric.buildActivity(ContactsGroupsActivity.class, toPicker).setup().get();
        Fragment page = null;
        for (Fragment f : picker.getSupportFragmentManager().getFragments()) if (tab.isInstance(f)) page = f;
        RecyclerView rows = page.getView().findViewById(R.id.recyclerSelector);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 8000); // tall enough for every stored contact of the run
        List<String> listed = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            listed.add(((TextView) rows.getChildAt(i).findViewById(R.id.contact_username)).getText().toString());
            for (String name : names) if (listed.get(i).contains(name)) rows.getChildAt(i).performClick();
        }
        if (names.length > 0) {
            page.onOptionsItemSelected(new RoboMenuItem(accept));
            assertTrue(picker.isFinishing());
            shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
        return listed;
    }

    // From the groups page of the contacts tab
    @Test
    public void aGroupCreatedDuringASearchLeavesTapsOnTheGroupShown() throws Exception {
        // The user searches the groups page, creates a group from its add menu and, back on the page (which shows every
        // group again), taps a group: that group opens.
        testsupport.XmppServer xmpp = testsupport.XmppServer.start("ana");
        standin.backend.BackendStandIn backend = null;
        org.robolectric.android.controller.ActivityController<com.belreto.en.RallaVikToDo.activity.HomeTabActivity> home = null;
        try {
            LicensedState.apply();
            xmpp.signedIn("ana");
            backend = new standin.backend.BackendStandIn().start(standin.backend.BackendStandIn.TEST_PORT);
            String run = "-" + System.nanoTime();
            String alfa = "alfa95" + run, beta = "beta95" + run;
            DatabaseHelper.getGroupsTable().insert(new Group(alfa, "Alfa" + run, "", false, "", 0, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
            DatabaseHelper.getGroupsTable().insert(new Group(beta, "Beta" + run, "", false, "", 0, "2026-12-18", "2026-12-18", 1766052000L, 1766052000L));
            Robolectric.buildService(com.belreto.en.RallaVikToDo.xmpp.NotificationsService.class).create();
            testsupport.XmppServer.awaitAppSignedIn();

            home = Robolectric.buildActivity(com.belreto.en.RallaVikToDo.activity.HomeTabActivity.class).setup();
            ((com.google.android.material.tabs.TabLayout) home.get().findViewById(R.id.tablayoutHome)).getTabAt(4).select();
            shadowOf(Looper.getMainLooper()).idle();
            Fragment contacts = null;
            for (Fragment f : home.get().getSupportFragmentManager().getFragments()) if (f instanceof com.belreto.en.RallaVikToDo.ui.ContactosFragment) contacts = f;
            ((androidx.viewpager.widget.ViewPager) contacts.getView().findViewById(R.id.viewpager)).setCurrentItem(1);
            shadowOf(Looper.getMainLooper()).idle();
            GroupsFragmentList page = null;
            for (Fragment f : contacts.getChildFragmentManager().getFragments()) if (f instanceof GroupsFragmentList) page = (GroupsFragmentList) f;
            page.onQueryTextChange("beta" + run); // typed into the page's search

            page.onOptionsItemSelected(new RoboMenuItem(R.id.action_addcontacts));
            Intent toAdd = shadowOf(home.get()).getNextStartedActivity();
            home.pause().stop();
            AddGroupActivity add = Robolectric.buildActivity(AddGroupActivity.class, toAdd).setup().get();
            ((EditText) add.findViewById(R.id.input_title)).setText("Vecinos" + run);
            add.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
            assertTrue(add.isFinishing());
            home.restart().resume();
            shadowOf(Looper.getMainLooper()).idle();

            RecyclerView rows = page.getView().findViewById(R.id.recycler_contacts);
            rows.measure(0, 0);
            rows.layout(0, 0, 480, 8000);
            View row = null;
            for (int i = 0; i < rows.getChildCount(); i++)
                if (("Alfa" + run).equals(((TextView) rows.getChildAt(i).findViewById(R.id.txtName)).getText().toString())) row = rows.getChildAt(i);
            shadowOf(home.get()).clearNextStartedActivities();
            long now = android.os.SystemClock.uptimeMillis();
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, row.getTop() + row.getHeight() / 2f, 0));
            rows.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, row.getTop() + row.getHeight() / 2f, 0));
            assertEquals(alfa, shadowOf(home.get()).getNextStartedActivity().getStringExtra("groupID"));
        } finally {
            if (home != null) home.pause().stop().destroy();
            if (backend != null) backend.stop();
            xmpp.close();
        }
    }
}
