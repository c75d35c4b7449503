/*
 * Screen that lists device contacts with phone numbers for multi-selection and hands the chosen
 * contacts, plus those passed in, back to its caller. onCreate resets the shared state, reads the
 * caller's "list" extra and loads contacts from the contacts provider. While loading, it skips any
 * name and number pair that is already listed or was passed in, and then builds the RecyclerView.
 * A search box filters the adapter as the text changes, and the accept menu item returns every
 * selected row in the "result" extra. The list, adapter, view, selection and context are static,
 * so updateContacts can swap the data from outside while an instance is alive.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.model.Contact;
import com.belreto.en.RallaVikToDo.rallavik.adapters.AdapterWithouTodoDelete;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;
import selection.recycler.multi.core.ContactSelection;

import java.util.ArrayList;
import java.util.List;

public class PermisosTemporalesActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points at the destroying
     * instance, so a newer instance keeps its own reference.
     */
    static Context context;
    /**
     * Shared across instances and replaced wholesale by updateContacts; row indices in the
     * selection refer to positions in this list.
     */
    private static ArrayList<Contact> contacts = new ArrayList();
    private static AdapterWithouTodoDelete adapter;
    private static RecyclerView recyclerView;
    /**
     * Recreated in onCreate and in updateContacts, and each time all earlier picks are dropped.
     */
    public static ContactSelection selection = new ContactSelection();
    private SearchView searchView;
    private MenuItem searchItem;
    private ArrayList<Contact> selectedContacts = new ArrayList();
    /**
     * Contacts handed in by the caller; they are left out of the loaded rows and appended
     * unchanged to the result.
     */
    private ArrayList<Contact> extraContacts = new ArrayList();
    /**
     * Must run after contacts is filled, because the adapter is built on the current list;
     * getContact calls it as its last step.
     */
    private void initRecyclerView() {
        recyclerView =  findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(this));

        //Add Adapter
        adapter = new AdapterWithouTodoDelete(contacts, selection);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Walks every row and keeps those whose selection flag at column 0 is set. Example: with 3
     * rows, rows 0 and 2 selected and 1 extra contact, the result holds 3 contacts.
     */
    private void acceptSelection(){
        // If no contacts were loaded, a toast appears and the screen stays open, even when extra
        // contacts were passed in.
        if(contacts.size()>0) {
            selectedContacts.clear();
            for (int i = 0; i < contacts.size(); i++) {
                if (selection.isSelected(i, 0)) {
                    selectedContacts.add(contacts.get(i));
                }
            }
            // Extra contacts are always added, whether selected or not, so the caller gets back
            // the list it passed.
            selectedContacts.addAll(extraContacts);
            Intent resultIntent = new Intent();
            // ArrayList is Serializable, so the list goes as a serializable extra; each Contact
            // must also be Serializable for this to succeed.
            resultIntent.putExtra("result", selectedContacts);
            setResult(Activity.RESULT_OK, resultIntent);
            finish();
        }else{
            Toast.makeText(this, "Selecciona al menos un contacto.", Toast.LENGTH_SHORT).show();
        }
    }

    private void setupToolbar(){
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        final TextView title = (TextView)findViewById(R.id.bartitle);
        title.setText("Permisos");
        LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, fondo, 1);
        toolbar.setTitle("");
        AppUtils2.runStartupChecks(this);
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Only the instance that last set context clears the statics, so finishing an older
        // instance does not wipe the view a newer one is using.
        if (context == this) {
            context = null;
            recyclerView = null;
            adapter = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_permisos_temporales);
            setupToolbar();
            // context is assigned after setupToolbar; a failure in setContentView or setupToolbar
            // is caught below and leaves the statics of any earlier instance in place.
            context = this;
            // A new selection and an emptied list keep the picks and rows of an earlier visit from
            // carrying over.
            PermisosTemporalesActivity.selection = new ContactSelection();
            extraContacts.clear();
            contacts.clear();
            adapter = null;
            // The caller must supply the "list" extra, since the log below and the filtering in
            // getContact both read it.
            extraContacts = (ArrayList<Contact>) getIntent().getSerializableExtra("list");
            Logger2.log("Contactos: " + extraContacts.toString());
            getContact();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Queries every contact, then queries each one's phone rows by CONTACT_ID, building one
     * Contact per name and number pair.
     */
    private void getContact(){
        boolean cotains = false;
        ContentResolver cr = getContentResolver();
        Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI,
                null, null, null, null);

        // An empty provider skips the loop, but the RecyclerView is still set up with an empty
        // list.
        if (cur.getCount() > 0) {
            while (cur.moveToNext()) {
                String id = cur.getString(
                        cur.getColumnIndex(ContactsContract.Contacts._ID));
                Logger2.log("Id :" + id);

                Cursor pCur = cr.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID +" = ?",
                        new String[]{id}, null);
                while (pCur.moveToNext()) {
                    String name = pCur.getString(pCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    Logger2.log("Name :" + name);

                    // The value read here comes from the phone NUMBER column and becomes the
                    // Contact's phone; rows without a number are skipped.
                    String email = pCur.getString(pCur.getColumnIndex(
                            ContactsContract.CommonDataKinds.Phone.NUMBER));
                    Logger2.log("Email:" + email);
                    if (email != null) {
                        Contact contact = new Contact(name, email);
                        // contains relies on Contact.equals; the loops below add an explicit
                        // name-and-phone match against both the loaded rows and the caller's
                        // extras. Example: a contact stored twice with the same number gives one
                        // row, and one already among the extras gives none.
                        if (!contacts.contains(contact)) {
                            // Reset for each candidate so that one match does not hide later,
                            // different numbers.
                            cotains = false;
                            for (Contact contact1 : contacts)
                                if (contact1.getName().equals(contact.getName()) && contact1.getPhone().equals(contact.getPhone()))
                                    cotains = true;
                            for (Contact contact1 : extraContacts)
                                if (contact1.getName().equals(contact.getName()) && contact1.getPhone().equals(contact.getPhone()))
                                    cotains = true;
                            if(!cotains)
                                contacts.add(contact);
                        }
                    }
                }
                pCur.close();
            }
        }
        cur.close();
        Logger2.log("Contactos1: " + contacts.toString());
        // Runs only after both cursors are closed, so the adapter sees the complete list.
        initRecyclerView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.search, menu);
        // Wires the search view to this activity's searchable configuration and sends text changes
        // to onQueryTextChange.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchItem = menu.findItem(R.id.search);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setSearchableInfo(searchManager
                .getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.aceptar:
                try {
                    acceptSelection();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case android.R.id.home: {
                finish();
                break;
            }
        }
        // Both handled cases still fall through to the superclass call, and its result is
        // returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // adapter stays null until the contacts have loaded, so text typed before then filters
        // nothing.
        if (this.adapter != null)
            this.adapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit handling to the SearchView, since filtering already
        // happens on every text change.
        return false;
    }

    /**
     * Replaces the shown data from outside the activity; it does nothing when no instance
     * currently holds a view.
     */
    public static void updateContacts(List<Contact> contacts2){
        if (recyclerView == null) return;
        // The cast requires the caller's list to be an ArrayList, or a ClassCastException is
        // thrown; the reference itself is stored, so acceptSelection reads rows from that same
        // list.
        contacts = (ArrayList<Contact>) contacts2;
        // A fresh selection discards every pick, because old row indices would not match the new
        // list.
        selection = new ContactSelection();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(context));
        adapter = new AdapterWithouTodoDelete(contacts, selection);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }
}
