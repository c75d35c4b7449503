/*
 * Lets the user search for contacts on the server and pick several of them to pass on to
 * AddContactsActivity. onCreate sets up the search box, the search button and a RecyclerView. The
 * RecyclerView's adapter keeps the activity's own entries list, so the rows the adapter fills are
 * exactly what validar reads later. searchContactServer handles SearchEvent by calling CloudApi.
 * responseList handles ContactListWrapper events on the main thread, drops contacts that are
 * already stored locally or that are the signed-in user, and hands the rest to the adapter. The
 * accept menu item runs validar, which collects the marked rows and sends them on in an intent.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.contactos.events.SearchEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.ContactApiResponse;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.UiUtils;
import com.belreto.qbitsapp.todo.cams.R;

import com.bignerdranch.android.multiselector.MultiSelector;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchContactActivity extends AppCompatActivity
{

    private SearchContactAdapter adapter;
    /**
     * This is the same ArrayList instance the adapter holds, and its setParams clears and refills
     * it, so this field always mirrors what the list shows.
     */
    private ArrayList<ContactApiResponse> entries; //Browse all contacts list
    private ArrayList<ContactApiResponse> selectedContacts; //Selected contact list
    private String query; //Search query
    /**
     * Created with the activity and given to the adapter; validar queries it by row index.
     */
    private MultiSelector mMultiSelector = new MultiSelector();
    private TextView failText; //Text to display on search failure
    private ProgressBar progressBar;
    private Toolbar toolbar;
    EditText contactName;
    ImageButton searchButton;
    private RecyclerView recyclerView;
    MenuItem save;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_contact);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        UiUtils.configureActionBar(getSupportActionBar());

        TextView title = findViewById(R.id.bartitle);
        title.setText(getString(R.string.title_activity_search_contact));
        LinearLayout mLayout = (LinearLayout) findViewById(R.id.fondo);
        // The helper is not kept, so only what its constructor does to the toolbar and layout
        // matters here.
        new ThemeBackgroundHelper(toolbar, mLayout, 3);
        // Without a connection the user only sees a centred toast; setup continues and a search
        // can still be attempted.
        if(!AppUtils.isNetworkConnected(this))
        {
            Toast notConected = Toast.makeText(this, getString(R.string.checkconection), Toast.LENGTH_SHORT);
            notConected.setGravity(Gravity.CENTER, 0, 0);
            notConected.show();
        }
        // Must exist before the adapter is built, because the adapter stores this exact list
        // rather than a copy.
        entries = new ArrayList<>();
        adapter = new SearchContactAdapter(entries, mMultiSelector, this);
        contactName = (EditText)findViewById(R.id.contactName);
        searchButton = (ImageButton) findViewById(com.belreto.bsdn900wallet.R.id.search_button);
        contactName.requestFocus();
        contactName.setOnEditorActionListener(new SearchEditorActionListener(this));
        recyclerView = (RecyclerView) findViewById(R.id.searchRecyclerSelector);
        progressBar = (ProgressBar) findViewById(R.id.search_progress);
        failText = (TextView) findViewById(R.id.search_failure);
        recyclerView.setHasFixedSize(true);
        // Turns off splitting of touch events among children, so two rows cannot receive separate
        // touches at the same time.
        recyclerView.setMotionEventSplittingEnabled(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.getBaseContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);
        SearchContactItemAnimator animator = new SearchContactItemAnimator(this);
        recyclerView.setItemAnimator(animator);
        // Starts disabled; responseList enables it again once results arrive.
        searchButton.setEnabled(false);
        searchButton.setOnClickListener(new SearchButtonClickListener(this));
        contactName.addTextChangedListener(new ContactNameTextWatcher(this));
        UiUtils.runStartupChecks(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            // The accept item from the meeting menu starts the hand-off of the selected contacts.
            case R.id.aceptar:
                validar();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        // Runs every time the menu is prepared, so the accept item is given this title each time,
        // overriding whatever title the menu resource sets.
        save =  menu.findItem(R.id.aceptar);
        save.setTitle(this.getResources().getString(R.string.selecionar));
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Paired with d(this) in onStop; keep the two calls symmetric across onStart and onStop.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Shows the search results, leaving out contacts already stored and the current user
     * @param wrapper ContactListWrapper object containing the found contacts
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void responseList(ContactListWrapper wrapper)
    {
        //Clean search failure text
        failText.setText("");
        failText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        searchButton.setEnabled(true);
        List<ContactApiResponse> contacts_unfiltered = wrapper.list;
        ArrayList<ContactApiResponse> contacts_filtered = new ArrayList<>();
        // Local contacts are loaded once per response and every result is checked against all of
        // them, so the work grows with the number of results times the number of stored contacts.
        ArrayList<ContactEntry> dbcontacts = (ArrayList<ContactEntry>)(DatabaseHelper.getContactsTable().getAll());
        boolean conflict = false;
        for(ContactApiResponse contact : contacts_unfiltered)
        {
            // Reset for each result; without this, one conflict would exclude every contact after
            // it.
            conflict = false;
            for(ContactEntry dbcontact: dbcontacts)
            {
                // Uses exact, case-sensitive equals, and ContactEntry.getJid always returns
                // lowercase, so only a lowercase jid from the response can match a stored contact.
                if(contact.getJid().equals(dbcontact.getJid()))
                    conflict = true;
            }
            // Also hides the signed-in user. Example: results a, b and c, where b is stored
            // locally and c is the user, leave only a.
            if(contact.getJid().equals(ProfileManager.getInstance().getUser().getJid().asEntityBareJidString()))
                conflict = true;
            if(!conflict)
                contacts_filtered.add(contact);
        }

        // The failure text appears whenever nothing is left after filtering, whether the server
        // returned nothing or only known contacts. The adapter is still updated below, so rows
        // from an earlier search are cleared.
        if((contacts_filtered.size())<= 0)
        {
            failText.setText(ApplicationSingleton.getInstance().getString(R.string.searchFailed));
            failText.setVisibility(View.VISIBLE);
        }
        // Passes a freshly built list, never entries itself, because setParams clears its own list
        // before copying.
        adapter.setParams(contacts_filtered);
        adapter.notifyDataSetChanged();
    }
    /**
     * Runs the methods to retrieve the server data
     * @param sEvent SearchEvent object containing the query
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchContactServer(SearchEvent sEvent)
    {
        // Only starts the request; the results are handled separately by responseList.
        CloudApi.getInstance().searchLicenseUsers(sEvent.query);
    }

    public void validar()
    {
        // Rebuilt on every call, so repeated presses do not pile up earlier picks.
        selectedContacts = new ArrayList<>();
        int i;
        // Walks the adapter's rows by index and keeps each entry for which mMultiSelector.isSelected(i, 0)
        // holds. Example: with three rows, matches at 0 and 2 give two contacts in that order.
        for(i=0; i < entries.size(); i++)
        {
            if( mMultiSelector.isSelected(i,0))
            {
                ContactApiResponse item = entries.get(i);
                selectedContacts.add(item);
            }
        }

        // The list travels inside the Serializable SelectedContactsHolder under the key
        // "selectedContactsArray", and the receiving activity must read that same key. finish()
        // closes the search screen so Back does not return to it.
        if(selectedContacts.size() > 0){
            SelectedContactsHolder selectedStringConatcts = new SelectedContactsHolder(selectedContacts);
            Intent intent = new Intent(SearchContactActivity.this, AddContactsActivity.class);
            intent.putExtra("selectedContactsArray", selectedStringConatcts);
            startActivity(intent);
            finish();
        }
        else
        {
            // When nothing is picked, the activity stays open and only a toast is shown.
            Toast.makeText(this, R.string.toast_add_user, Toast.LENGTH_LONG).show();
        }
    }
}
