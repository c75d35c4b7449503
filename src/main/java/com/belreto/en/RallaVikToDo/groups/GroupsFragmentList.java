/*
 * Lists the stored groups in a searchable, tappable list and reloads it from the groups table on
 * resume and on group events. Reloads only run while the application singleton reports ready; each
 * one replaces the groups field and discards any earlier filter result. Search text filters groups
 * by title and passes the matches to the adapter. Row taps go to GroupItemListener, the add menu
 * item opens AddGroupActivity, and confirmDeleteGroup asks before handing a group id to
 * DeleteGroupListener.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ActivityHelper;
import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.ThemeStyler;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupsFragmentList extends Fragment implements SearchView.OnQueryTextListener {

    /**
     * Replaced, not refilled, by each reload; filterGroups searches whichever list is current.
     */
    ArrayList<Group> groups = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * GroupsAdapter copies these groups into its own list, so later changes to groups reach the
     * screen only through refreshRoster, setFilter or clearList.
     */
    GroupsAdapter adapter = new GroupsAdapter(groups, getContext());
    /**
     * Latest search result; set to null by each reload.
     */
    ArrayList<Group> filteredGroups;
    private View rootView;
    Intent intent;

    /**
     * Each SelectedGroup event, logged as a group addition, triggers a full reload from the groups
     * table rather than a single-row insert; the event's group must be non-null for the log line.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void contactRemoved(SelectedGroup roster) {
        Logger2.log("Group added: roster = [" + roster.group.getTitle() + "]");
        reloadGroups();
    }

    /**
     * The GroupsPlaceholder event carries nothing used here; it only triggers the same full
     * reload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateGroup(GroupsPlaceholder roster) {
        reloadGroups();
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
        // Unlike the contacts list, the menu is not cleared first, so the contacts menu is added
        // after any items already present.
        inflater.inflate(R.menu.menu_contactos, menu);
        MenuItem searchItem =   menu.findItem(R.id.action_search);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setQueryHint(Html.fromHtml("<font color = #ffffff>" + getResources().getString(R.string.search_hint) + "</font>"));
        EditText searchEditText = (EditText)searchView.findViewById(com.belreto.bsdn900wallet.R.id.search_src_text);
        searchEditText.setTextColor(Color.parseColor("#FFFFFF"));
        searchEditText.setHintTextColor(Color.parseColor("#FFFFFF"));
        if (searchView != null) {
            searchView.setOnQueryTextListener(this);
            // SearchCloseListener receives this fragment, so closing the search can act on this
            // fragment's list.
            searchView.setOnCloseListener(new SearchCloseListener(this));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            rootView = inflater.inflate(R.layout.fragment_groups, container, false);
            ThemeStyler themeStyler = new ThemeStyler();
            LinearLayout fondo = (LinearLayout) rootView.findViewById(R.id.fondo);
            ThemeBackgroundHelper themeBackgroundHelper = new ThemeBackgroundHelper(fondo, 3, themeStyler.getSectionBackground(5));
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_contacts);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.addItemDecoration(new ListDividerDecoration(getActivity()));
            recyclerView.setAdapter(adapter);
            // Row taps are detected by RecyclerItemClickListener and handed to GroupItemListener,
            // which gets this fragment.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), recyclerView, new GroupItemListener(GroupsFragmentList.this)));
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
        // The add item here opens AddGroupActivity; every other item goes to the default handling.
        if( item.getItemId() == R.id.action_addcontacts ){
            startActivity(new Intent(getActivity(), AddGroupActivity.class));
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
        filteredGroups = filterGroups(newText);
        // An empty result is passed on too, so a query with no matches shows an empty list.
        if (filteredGroups != null) {
            adapter.setFilter(filteredGroups);
        }
        // True marks the change as handled by this listener.
        return true;
    }


    @Override
    public void onResume() {
        super.onResume();
        try {
            // reloadGroups checks the same ready flag again, and ActivityHelper.prepare also runs
            // only once the singleton is ready.
            if (ApplicationSingleton.getInstance().isReady()) {
                reloadGroups();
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
        // Paired with onStart: while stopped no group events arrive, and the reload in onResume
        // picks up changes made meanwhile.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Nothing is deleted here: the dialog's OK button hands groupId to DeleteGroupListener, and
     * Cancel goes to CancelDialogListener; both listeners are given this fragment.
     */
    public void confirmDeleteGroup(final String groupId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.atention));
        builder.setMessage(getString(R.string.askgroup));
        builder.setPositiveButton(getString(R.string.ok), new DeleteGroupListener(this, groupId));
        builder.setNegativeButton(getString(R.string.cancel), new CancelDialogListener(this));
        builder.show();
    }

    /**
     * Loads all groups from the table and picks how to update the adapter. Example: 3 stored
     * groups go to refreshRoster and show 3 rows; 0 groups go to clearList, because refreshRoster
     * ignores an empty list and would leave the old rows on screen. Called from onResume and from
     * both event handlers.
     */
    final void reloadGroups(){
        if(ApplicationSingleton.getInstance().isReady()) {
            // Empties the old list object before the field is pointed at the freshly loaded one;
            // the adapter keeps its own copy, so its rows stay as they are until the update below.
            groups.clear();
            groups = (ArrayList<Group>) DatabaseHelper.getGroupsTable().getAll();
            // Drops the last search result, which may hold groups no longer in the table.
            filteredGroups = null;
            if(groups.size()==0)
                adapter.clearList();
            else if (groups != null && groups.size() > 0)
                adapter.refreshRoster(groups);
            else
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches the query as a substring of the lower-cased title. Example: the title Family Trip
     * matches trip or ly t but not trips. An empty query matches every group; query must be
     * non-null.
     */
    public ArrayList<Group> filterGroups(String query) {
        query = query.toLowerCase();
        final String lowerCaseQuery = query;
        final ArrayList<Group> filteredModeList = new ArrayList<>();
        String text = "";
        for (Group group : groups) {
            // Every branch reads only the title; a group without a title matches only an empty query.
            text = "";
            if (group.getTitle() != null && group.getTitle() != null) {
                text = group.getTitle().toLowerCase();
            }
            else if (group.getTitle() != null && group.getTitle() == null) {
                text = group.getTitle().toLowerCase();
            }
            else if (group.getTitle() == null && group.getTitle() != null) {
                text = group.getTitle().toLowerCase();
            }
            if (text.contains(lowerCaseQuery)) {
                filteredModeList.add(group);
            }
        }
        return filteredModeList;
    }
}
