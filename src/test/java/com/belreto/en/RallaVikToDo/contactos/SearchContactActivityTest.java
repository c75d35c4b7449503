package com.belreto.en.RallaVikToDo.contactos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.network.ContactApiResponse;
import com.belreto.en.RallaVikToDo.ui.ContactosFragment;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import standin.backend.BackendStandIn;
import testsupport.LicensedState;

/**
 * Job 94: the contacts tab shows its contacts and groups pages; a search sends the typed name to the licence-user
 * search, a found user is picked and handed to AddContactsActivity, which adds it to the XMPP roster (offline here:
 * the roster is unreachable, so the user is told to check the connection).
 */
@RunWith(RobolectricTestRunner.class)
public class SearchContactActivityTest {

    private BackendStandIn backend;

    @After
    public void stop() {
        if (backend != null) backend.stop();
    }

    // Job 94
    @Test
    public void searchedUserIsPickedAndAdded() throws Exception {
        LicensedState.apply();
        AppCompatActivity home = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ContactosFragment()).commitNow();
        assertEquals(2, ((TabLayout) home.findViewById(R.id.tabs)).getTabCount());

        backend = new BackendStandIn().start(BackendStandIn.TEST_PORT);
        SearchContactActivity search = Robolectric.buildActivity(SearchContactActivity.class).setup().get();
        search.contactName.setText("Marta");
        search.searchButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 400 && backend.requests().stream().noneMatch(r -> r.route.endsWith("user/search")); i++) Thread.sleep(50);
        BackendStandIn.Request sent = backend.requests().stream().filter(r -> r.route.endsWith("user/search")).findFirst().get();
        assertTrue(sent.body.contains("Marta"));

        // The stand-in echoes a POST, it cannot answer the search with a list: the result is handed in as CloudApi posts it.
        ContactApiResponse marta = new ContactApiResponse();
        marta.setJid("marta94@chat.example");
        marta.setFirstName("Marta");
        marta.setLastName("Ríos");
        ArrayList<ContactApiResponse> found = new ArrayList<>();
        found.add(marta);
        EventBus.getDefault().post(new ContactListWrapper(found));
        RecyclerView rows = search.findViewById(R.id.searchRecyclerSelector);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        rows.getChildAt(0).performClick();
        search.onOptionsItemSelected(new RoboMenuItem(R.id.aceptar));
        Intent toAdd = shadowOf(search).getNextStartedActivity();
        assertEquals(AddContactsActivity.class.getName(), toAdd.getComponent().getClassName());

        AddContactsActivity add = Robolectric.buildActivity(AddContactsActivity.class, toAdd).setup().get();
        for (int i = 0; i < 400 && !add.isFinishing(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(add.isFinishing());
        assertEquals(add.getString(R.string.checkconection), ShadowToast.getTextOfLatestToast());
    }
}
