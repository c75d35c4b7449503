/*
 * Lists the stored groups that the caller does not already hold and lets the user select several
 * of them. For each selected group it returns the group itself together with the members and
 * supervisors derived from it. onCreateView caches the launch intent, loads the contacts not
 * excluded by the "contacts" extra into availableContacts, and shows the groups whose titles are
 * not keys in the "groups" extra. On accept, each checked position is processed through
 * loadGroupMembers and parseGroupExtras, which accumulate into contactsMap and supervisorsMap. The
 * three maps are returned under "listAddgroup", "listAdd" and "listSupervisor".
 */
package com.belreto.en.RallaVikToDo.groups;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AddGroupsFragment extends Fragment {

    private int resultCode = 99;
    private ArrayList<ContactEntry> contacts = new ArrayList<ContactEntry>();
    private ArrayList<ContactEntry> availableContacts = new ArrayList<ContactEntry>();
    /**
     * Set in onCreateView; loadAvailableContacts reads it, so it must be assigned before that
     * call.
     */
    private Intent intent;
    private RecyclerView recyclerView;
    private View rootView;
    /**
     * Shared with the adapter; checked positions are read back with isSelected(x, 0).
     */
    private selection.recycler.multi.core.ContactSelection mSelectionTracker = new selection.recycler.multi.core.ContactSelection();
    /**
     * The adapter's backing list; positions checked in mSelectionTracker index into it on accept.
     */
    private ArrayList<Group> groups = new ArrayList<Group>();
    private GroupsSelectionAdapter adapter = new GroupsSelectionAdapter(groups, mSelectionTracker);

    private ArrayList<Group> availableGroups = new ArrayList<Group>();
    /**
     * Maps a group row's owner to its source. It accumulates across every selected group and is
     * never cleared, so a repeated owner keeps the last source written.
     */
    HashMap <String, String> contactsMap = new HashMap();
    HashMap <String, String> supervisorsMap = new HashMap();

    public AddGroupsFragment()
    {

    }


    /**
     * Parses "key:value" pairs separated by "|". Example: "a:1|b:2" adds a→1 and b→2. Null or
     * empty input adds nothing, a pair without ":" throws ArrayIndexOutOfBoundsException, and text
     * after a second ":" is ignored.
     */
    private void unpackSupervisorsHashMap(String stringFromSupervisors)
    {
        if (stringFromSupervisors == null || stringFromSupervisors.isEmpty())
        {

        }
        else
        {

            String[] splittedSupervisors = stringFromSupervisors.split("\\|");
            for (int x = 0; x < splittedSupervisors.length; x++)
            {
                String[] details = splittedSupervisors[x].split(":");
                supervisorsMap.put(details[0], details[1]);
            }

        }
    }


    /**
     * A group row counts only when its owner equals the identifier of some available contact.
     * Contacts excluded by the caller are therefore never added, nor are their supervisor strings
     * parsed.
     */
    public void loadGroupMembers(String idGrupo, int position)
    {

        ArrayList<Group> contactos = (ArrayList<Group>) DatabaseHelper.getGroupsTable().getContactByID(idGrupo);


        if (contactos != null)
        {
            for (Group i : contactos)
            {
                for (int x = 0; x < availableContacts.size(); x++)
                {
                    ContactEntry nuevo = availableContacts.get(x);

                    if (nuevo.getJid().equals(i.getOwner()))
                    {
                        contactsMap.put(i.getOwner(), i.getSource());
                        unpackSupervisorsHashMap(i.getGroupName());

                    }



                }
            }
        }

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

        // The shared "meeting" menu is reused, and its accept item is retitled "agregar".
        inflater.inflate(R.menu.meeting,menu);
        menu.findItem(R.id.aceptar).setTitle(getResources().getString(R.string.agregar));
    }


    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState)
    {

        setHasOptionsMenu(true);
        //inflating root view
        rootView = inflater.inflate(R.layout.recycler_selector_groups, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerSelector);
        ThemeStyler tmpThemeStyler = new ThemeStyler();


        intent = getActivity().getIntent();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        LinearLayout tmpLayout = (LinearLayout) rootView.findViewById(R.id.fondo);
        new ThemeBackgroundHelper(tmpLayout, 1, tmpThemeStyler.getSectionBackground(5));

        // Groups the caller already holds are hidden by matching the map keys (their titles)
        // against group titles.
        HashMap<String, String> groups = (HashMap<String, String>) intent.getSerializableExtra("groups");
        if (groups == null)
        {
            groups = new HashMap();
        }
        // The result code comes from the launch intent and falls back to 103 when "intresult" is
        // absent.
        resultCode = intent.getIntExtra("intresult", 103);
        ArrayList<Group> groupList1 = (ArrayList<Group>) DatabaseHelper.getContactsTable().getAllGroups();
        // This must run before any selection is accepted, because loadGroupMembers filters group
        // rows against availableContacts.
        loadAvailableContacts();




        recyclerView.setAdapter(adapter);

        for (Group groupsEntry : groupList1)
        {

            if (groups != null)
            {
                boolean contactFound = false;
                for (Map.Entry<String, String> group : groups.entrySet())
                {
                    if (group.getKey().equals(groupsEntry.getTitle()))
                    {
                        contactFound = true;
                    }

                }
                if (!contactFound)
                {
                    availableGroups.add(groupsEntry);
                }
            }

        }

        // The adapter is refreshed with only the groups that passed the title check.
        adapter.refreshRoster(availableGroups);
        recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));


        return rootView;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int ID = item.getItemId();
        switch (ID) {
            case android.R.id.home:
                getActivity().onBackPressed();
                return true;

            case R.id.aceptar:
                HashMap <String, String> matchedContacts = new HashMap();
                // Positions are walked from last to first. A selected title that repeats
                // overwrites the earlier entry with the later group's id. Because parseGroupExtras
                // runs for each group, the lowest selected position is parsed last.
                for (int x = groups.size() - 1; x >= 0; x--) {
                    if (mSelectionTracker.isSelected(x, 0))
                    {
                        Group contactEntry = groups.get(x);
                        matchedContacts.put(contactEntry.getTitle(), contactEntry.getGroupId());

                        loadGroupMembers(contactEntry.getGroupId(), x);
                        parseGroupExtras(contactEntry.getMetadata());


                    }
                }
                if (matchedContacts.size() == 0)
                {
                    // The 0 passed as duration equals Toast.LENGTH_SHORT. With no group selected,
                    // the screen stays open.
                    Toast.makeText(getActivity(), "Seleccione un grupo",0).show();

                }
                else
                {

                    Intent intent = new Intent();
                    intent.putExtra("listAddgroup", matchedContacts);
                    // "listAdd" holds owner-to-source pairs, the same key used by contactsMap in
                    // AddGroupActivity.
                    intent.putExtra("listAdd", contactsMap);
                    intent.putExtra("listSupervisor", supervisorsMap);
                    getActivity().setResult(resultCode, intent);
                    getActivity().finish();
                }
                return true;


            default:
                return super.onOptionsItemSelected(item);
        }
    }



    /**
     * Works like the filter in AddContactsFragment but reads the "contacts" extra. Entries with a
     * null key or value are ignored, and a missing extra excludes nobody.
     */
    public void loadAvailableContacts()
    {

        HashMap<String, String> contacts = (HashMap<String, String>) intent.getSerializableExtra("contacts");
        if (contacts == null)
        {
            contacts = new HashMap();
        }

        ArrayList<ContactEntry> contactList = (ArrayList<ContactEntry>) DatabaseHelper.getContactsTable().getAll();

        for (ContactEntry contactEntry : contactList)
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
    }

    /**
     * Expects at least four "|"-separated fields, with ":" in the third and fourth. Example:
     * "p|q|A:B|C:D" stores B→A in supervisorsMap and saves "D" as the place school id. Fewer
     * fields or a missing ":" throw ArrayIndexOutOfBoundsException.
     */
    private void parseGroupExtras(String stringContainingData)
    {
        if (stringContainingData != null && !stringContainingData.isEmpty())
        {
            String[] metadata = stringContainingData.split("\\|");
            String[] data1 = metadata[2].split(":");
            supervisorsMap.put(data1[1], data1[0]);

            String[] data6 = metadata[3].split(":");
            // Every selected group with metadata overwrites this preference, so the value from the
            // last group parsed is the one kept.
            AppPreferences.setPlaceSchoolId(data6[1]);

        }
    }
}
