/*
 * Shows the stored contacts in a searchable list and keeps that list in step with contact events.
 * On each resume the adapter is reloaded from the contacts table. While the fragment is started,
 * event-bus events add or remove single rows on the main thread. Typing in the toolbar search view
 * filters by first and last name and hands the matches to the adapter, and closing the search asks
 * the adapter to redraw. The add-contacts menu item starts SearchContactActivity.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.contactos.SearchContactActivity;
import com.belreto.en.RallaVikToDo.contactos.events.ContactEvent;
import com.belreto.en.RallaVikToDo.contactos.events.ContactSelectedEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ActivityHelper;
import com.belreto.en.RallaVikToDo.ui.ContactosAdapter;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactsFragmentList extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Passed to the adapter at construction and read by filterContacts on every search.
     */
    private ArrayList<ContactEntry> contacts = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Package-visible so ContactsCloseListener can reach it; created with the fragment, so it
     * outlives any one view, and onCreateView attaches this same instance.
     */
    ContactosAdapter adapter = new ContactosAdapter(contacts);
    /**
     * Result of the latest search, replaced on every query change.
     */
    private ArrayList<ContactEntry> filteredContacts;
    private View rootView;

    /**
     * Called on the main thread for each ContactSelectedEvent posted while registered; appends
     * that event's contact to the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactLoaded(ContactSelectedEvent roster) {
        Logger2.log("contactLoaded() called with: roster = [" + roster + "]");
        adapter.addRosterItem(roster.contact);
    }

    /**
     * Removes the event's contact from the adapter's rows; the log line calls getFullName, so the
     * event's contact must be non-null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactRemoved(ContactEvent roster) {
        Logger2.log("contactRemoved() called with: roster = [" + roster.contact.getFullName() + "]");
        adapter.refreshRosterRemovedItem(roster.contact);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are never
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Drops whatever items the host or other fragments already put in the menu, so only this
        // fragment's contacts menu is shown.
        menu.clear();
        inflater.inflate(R.menu.menu_contactos, menu);

        MenuItem searchItem =   menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        // Html.fromHtml wraps the localized hint in a font tag so the hint is drawn white.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + getResources().getString(R.string.search_hint) + "</font>"));
        // Reaches the SearchView's inner text field by id to paint typed text and hint white.
        EditText searchEditText = (EditText)searchView.findViewById(com.belreto.bsdn900wallet.R.id.search_src_text);
        searchEditText.setTextColor(Color.parseColor("#FFFFFF"));
        searchEditText.setHintTextColor(Color.parseColor("#FFFFFF"));
        if (searchView != null) {
            // Query changes now arrive at onQueryTextChange below.
            searchView.setOnQueryTextListener(this);
            searchView.setOnCloseListener(new ContactsCloseListener(this));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any failure while inflating or wiring the list is printed and swallowed; rootView is
        // then whatever was last assigned to it, possibly null.
        try {
            rootView = inflater.inflate(R.layout.fragment_contacts, container, false);
            LinearLayout fondo = (LinearLayout) rootView.findViewById(R.id.fondo);
            ThemeStyler themeStyler = new ThemeStyler();
            ThemeBackgroundHelper themeBackgroundHelper = new ThemeBackgroundHelper(fondo, 3, themeStyler.getSectionBackground(5));
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_contacts);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
            recyclerView.setAdapter(adapter);
        }catch(Exception e){
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the add-contacts item is handled here; every other item goes to the default
        // handling.
        if( item.getItemId() == R.id.action_addcontacts ){
            startActivity(new Intent(getActivity(), SearchContactActivity.class));
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query){
        // Returning false leaves submit to the SearchView's default handling; filtering already
        // happens as the text changes.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty result is passed on too, so a query with no matches shows an empty list.
        filteredContacts = filterContacts(newText);
        if (filteredContacts != null) {
            adapter.setFilter(filteredContacts);
        }
        // True marks the change as handled by this listener.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // Nothing is loaded until the application singleton reports ready; until then the list
            // keeps its previous rows.
            if (ApplicationSingleton.getInstance().isReady()) {
                // The cast requires getAll to return an ArrayList; any other list type throws, and
                // the catch below only prints it.
                ArrayList<ContactEntry> contactEntries = (ArrayList<ContactEntry>) DatabaseHelper.getContactsTable().getAll();
                if (contactEntries != null) {
                    // An empty table clears the adapter, so no stale rows remain shown.
                    adapter.refreshRoster(contactEntries);
                }
                ActivityHelper.prepare(getActivity());
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // EventBus throws if the same subscriber registers twice, so registration is checked
        // first.
        if(!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Paired with onStart: while stopped the fragment receives no contact events, and the
        // reload in onResume picks up changes made meanwhile.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Matches the query as a substring of the lower-cased name, first and last joined by one
     * space. Example: first Ana and last Ruiz give ana ruiz, which matches the queries Ana, a r or
     * uiz but not ruiz ana. An empty query matches every contact; query must be non-null, and
     * lower-casing uses the default locale.
     */
    public ArrayList<ContactEntry> filterContacts(String query) {
        query = query.toLowerCase();
        final String lowerCaseQuery = query;
        final ArrayList<ContactEntry> filteredModeList = new ArrayList<>();
        // Reset for each contact, so a contact with both names null is tested against empty text.
        String text;
        for (ContactEntry contact : contacts) {
            text = "";
            if (contact.getFirstName() != null && contact.getLastName() != null) {
                text = contact.getFirstName().toLowerCase() + " " + contact.getLastName().toLowerCase();
            }
            else if (contact.getFirstName() != null && contact.getLastName() == null) {
                text = contact.getFirstName().toLowerCase();
            }
            else if (contact.getFirstName() == null && contact.getLastName() != null) {
                text = contact.getLastName().toLowerCase();
            }
            if (text.contains(lowerCaseQuery)) {
                filteredModeList.add(contact);
            }
        }
        return filteredModeList;
    }

}
