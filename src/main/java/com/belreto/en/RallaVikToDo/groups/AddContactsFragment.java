/*
 * Shows the stored contacts that the caller does not already hold, lets the user narrow them by
 * name and pick several, and returns the picks to the launching activity. onCreateView drops every
 * contact whose identifier is a key in the launch intent's "contactos" map and hands the rest to
 * the adapter. onQueryTextChange refilters that same list through filterContacts. On the add
 * action, onOptionsItemSelected asks mSelectionTracker which adapter positions are checked and
 * reads those entries from selectedContacts. It puts them into a map from identifier to full name,
 * sets it as the activity result and finishes.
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
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ContactosSelectionAdapter;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddContactsFragment extends Fragment implements SearchView.OnQueryTextListener
{
    /**
     * Replaced in onCreateView by the launch intent's "intresult" extra, which falls back to 103
     * when absent, and then passed to setResult.
     */
    private int resultCode = 99;
    private ArrayList<ContactEntry> searchResults;
    private RecyclerView recyclerView;
    private View rootView;
    /**
     * Filled once in onCreateView and never refiltered, so it is the fixed pool that every search
     * runs against.
     */
    ArrayList<ContactEntry> availableContacts = new ArrayList<ContactEntry>();
    /**
     * This is the list the adapter is built on, so a position checked in mSelectionTracker is
     * looked up here when the selection is collected.
     */
    private ArrayList<ContactEntry> selectedContacts = new ArrayList<ContactEntry>();
    /**
     * Shared with the adapter, which records the checked rows; onOptionsItemSelected queries it by
     * position with isSelected(x, 0).
     */
    private com.bignerdranch.android.multiselector.MultiSelector mSelectionTracker = new com.bignerdranch.android.multiselector.MultiSelector();
    /**
     * Built in the field initializer so that the adapter, selectedContacts and the tracker are the
     * same objects for the whole life of the fragment.
     */
    ContactosSelectionAdapter adapter = new ContactosSelectionAdapter(selectedContacts, mSelectionTracker);

    public AddContactsFragment()
    {

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_contactos, menu);


        // Clearing the icon with 0 makes the add action show as the text "agregar" instead.
        menu.findItem(R.id.action_addcontacts)
                .setIcon(0)
                .setTitle(getResources().getString(R.string.agregar));
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        // The hint is wrapped in an HTML font tag so that it renders in white.
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + getResources().getString(R.string.search_hint) + "</font>"));

        // The SearchView's inner text field is fetched so that its typed text and its hint can
        // both be set to white.
        EditText searchView_text = (EditText) searchView.findViewById(com.belreto.bsdn900wallet.R.id.search_src_text);
        searchView_text.setTextColor(Color.parseColor("#FFFFFF"));
        searchView_text.setHintTextColor(Color.parseColor("#FFFFFF"));





        if (searchView != null)
        {
            // listening to search query text change
            searchView.setOnQueryTextListener(this);
            // Closing the search is handled by AddContactsCloseListener, which receives this
            // fragment.
            searchView.setOnCloseListener(new AddContactsCloseListener(this));

        }

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected would not
        // be invoked.
        setHasOptionsMenu(true);

        ThemeStyler tmpThemeStyler = new ThemeStyler();

        rootView = inflater.inflate(R.layout.recycler_selector_groups, container, false);


        LinearLayout tmpLayout = (LinearLayout) rootView.findViewById(R.id.fondo);
        new ThemeBackgroundHelper(tmpLayout, 1, tmpThemeStyler.getSectionBackground(5));

        Intent intent = getActivity().getIntent();
        // The map's keys are compared with contact identifiers (getJid). A missing extra becomes
        // an empty map, so every stored contact is offered.
        HashMap<String, String> contacts = (HashMap<String, String>) intent.getSerializableExtra("contactos");
        if (contacts == null)
        {
            contacts = new HashMap();
        }
        resultCode = intent.getIntExtra("intresult", 103);

        ArrayList<ContactEntry> contactList1 = (ArrayList<ContactEntry>) DatabaseHelper.getContactsTable().getAll();

        recyclerView = rootView.findViewById(R.id.recyclerSelector);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);


        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
        // The adapter is attached while still empty; refreshRoster after the loop supplies the
        // rows.
        recyclerView.setAdapter(adapter);

        // A contact is hidden only when some entry with a non-null key and a non-null value has
        // the contact's identifier as its key. Example: extra {"a": "Ana"} with stored identifiers
        // "a" and "b" leaves only "b" available.
        for (ContactEntry contactEntry : contactList1)
        {
            boolean contactFound = false;
            for (Map.Entry<String, String> contact : contacts.entrySet())
            {
                if (contact.getKey() != null && contact.getValue() != null)
                {
                    if (contact.getKey().equals(contactEntry.getJid()))
                    {
                        contactFound = true;
                    }
                }
            }
            if (!contactFound)
            {
                availableContacts.add(contactEntry);
            }
        }


        // The full available list is also what an empty search query restores, because an empty
        // query matches every contact.
        adapter.refreshRoster(availableContacts);


        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int ID = item.getItemId();
        switch (ID) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;
            case R.id.action_addcontacts:
                HashMap<String, String> matchedContacts = new HashMap();
                HashMap<String, String> search = new HashMap();
                // The loop walks positions from last to first and keys matchedContacts by
                // identifier, so two selected rows with the same identifier produce one entry.
                for (int x = selectedContacts.size() - 1; x >= 0; x--) {
                    if (mSelectionTracker.isSelected(x, 0))
                    {
                                ContactEntry contactEntry = selectedContacts.get(x);
                                matchedContacts.put(contactEntry.getJid(), contactEntry.getFullName());
                    }
                }
                if (matchedContacts.size() == 0) {
                    // The 0 passed as duration equals Toast.LENGTH_SHORT. With nothing selected,
                    // the screen stays open.
                    Toast.makeText(getActivity(), "Seleccione un usuario",0).show();

                } else {
                    Intent intent = new Intent();
                    // search is never filled here, so "listAddgroup" always carries an empty map
                    // and only "listAdd" holds the picks.
                    intent.putExtra("listAddgroup", search);
                    intent.putExtra("listAdd", matchedContacts);
                    getActivity().setResult(resultCode, intent);
                    getActivity().finish();
                }

                return true;



            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public boolean onQueryTextSubmit(String query)
    {
        // Returning false leaves submit handling to the SearchView's default action, because
        // filtering already happens on each text change.
        return false;
    }


    @Override
    public boolean onQueryTextChange(String tmpQueryString)
    {
        // Every keystroke filters availableContacts again from scratch. Both branches show the
        // result, and an empty result also shows a no-results toast.
        searchResults = filterContacts(tmpQueryString);
        if (searchResults != null && searchResults.size() > 0)
        {
            adapter.refreshRoster(searchResults);
        }
        else
        {
            adapter.refreshRoster(searchResults);
            AppUtils2.showToast(getActivity(),getActivity().getResources().getString(R.string.sinresultados));
        }

        return true;
    }


    /**
     * The match is case-insensitive on "first last". Example: first "Ana", last "Ruiz" gives "ana
     * ruiz", which contains the query "A R" once it is lowercased to "a r".
     */
    public ArrayList<ContactEntry> filterContacts(String filterPattern)
    {
        String lowerCaseString = filterPattern.toLowerCase();
        ArrayList<ContactEntry> tmpFilteredContacts = new ArrayList<>();
        // fullName is reset for each contact. A contact whose first and last names are both
        // null is tested against "", which matches only an empty query.
        String fullName = "";
        // Only contacts that survived the exclusion in onCreateView are searched, so a search
        // never brings back a contact the caller already has.
        for (ContactEntry tmpContact : availableContacts)
        {
            fullName = "";
            if (tmpContact.getFirstName() != null && tmpContact.getLastName() != null)
            {
                fullName = tmpContact.getFirstName().toLowerCase() + " " + tmpContact.getLastName().toLowerCase();
            }
            else if (tmpContact.getFirstName() != null && tmpContact.getLastName() == null)
            {
                fullName = tmpContact.getFirstName().toLowerCase();
            }
            else if (tmpContact.getFirstName() == null && tmpContact.getLastName() != null)
            {
                fullName = tmpContact.getLastName().toLowerCase();
            }
            if (fullName.contains(lowerCaseString))
            {
                tmpFilteredContacts.add(tmpContact);
            }
        }
        return tmpFilteredContacts;
    }




}
