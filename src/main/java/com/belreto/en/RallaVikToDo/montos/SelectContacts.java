/*
 * Screen that lists stored contacts not yet in the caller's list and returns the chosen ones. It
 * reads the caller's contacts, mounts and card id from the starting Intent and drops table
 * contacts whose jid is already present. The rest are shown through a multi-select adapter. On
 * accept, each chosen contact is added to both lists, with a new Mount carrying the card id, and
 * both lists are sent back as the result.
 */
package com.belreto.en.RallaVikToDo.montos;

import com.bignerdranch.android.multiselector.MultiSelector;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ContactosSelectionAdapter;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

public class SelectContacts extends AppCompatActivity {

    private TextView titleView;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * Result code sent with setResult. onCreate replaces it with the "intresult" extra, or keeps
     * 100 when that extra is absent.
     */
    private int resultCode = 100;
    private String contactId;
    private MultiSelector selector = new MultiSelector();
    /**
     * The adapter is built over this list at field initialisation, and the accept handler reads
     * the chosen entries from it by position.
     */
    private ArrayList<ContactEntry> selected = new ArrayList<>();
    private ContactosSelectionAdapter adapter = new ContactosSelectionAdapter(selected, selector);
    /**
     * Holds the table contacts whose jid is not already in existingContacts.
     */
    private ArrayList<ContactEntry> candidates = new ArrayList<>();
    private ArrayList<ContactEntry> existingContacts;
    private ArrayList<Mount> mounts;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so that it applies when the layout is inflated.
        this.setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.recycler_contact_select_mount);
        titleView = (TextView) findViewById(R.id.bartitle);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleView = (TextView) findViewById(R.id.bartitle);
        AppUtils2.configureActionBar(getSupportActionBar());
        titleView.setText(getResources().getString(R.string.contacts));
        LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, fondo, 1);
        AppUtils2.runStartupChecks(this);

        Intent intent = getIntent();
        // These keys match the extras AddContactClickListener puts: "contactos", "mounts" and
        // "id".
        this.existingContacts = (ArrayList<ContactEntry>) intent.getSerializableExtra("contactos");
        this.mounts = (ArrayList<Mount>) intent.getSerializableExtra("mounts");
        this.contactId = getIntent().getExtras().getString("id");
        this.resultCode = intent.getIntExtra("intresult", 100);
        ArrayList<ContactEntry> contactEntries = (ArrayList<ContactEntry>) DatabaseHelper.getContactsTable().getAll();

        // Setup recycler view
        recyclerView = (RecyclerView) findViewById(R.id.recyclerSelector);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);
        // Agregar los contactos que no esten ya agregados
        for (ContactEntry emailEntry : contactEntries) {
            boolean skip = false;
            for (ContactEntry e : existingContacts) {
                if (e.getJid().equals(emailEntry.getJid())) {
                    skip = true;
                }
            }
            if (!skip) {
                candidates.add(emailEntry);
            }
        }
        // The filtered list reaches the adapter only after the adapter is attached to the
        // RecyclerView.
        adapter.refreshRoster(candidates);


    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.meeting, menu);
        // The shared meeting menu is reused, with its accept item renamed to the add label.
        MenuItem mnu = menu.findItem(R.id.aceptar);
        mnu.setTitle(getResources().getString(R.string.agregar));
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Home in the action bar acts as back, leaving without setting a result.
                onBackPressed();
                break;
            case R.id.aceptar:
                // Positions are walked from the end down to zero, asking the selector about each
                // with item id 0L. For example, with entries 0 to 2 listed and 1 and 2 selected,
                // entry 2 is added before entry 1, so picks arrive in reverse list order.
                int x = selected.size();
                for (int i = x; i >= 0; i--) {
                    if (selector.isSelected(i, 0L)) {
                        // Add contact entry to selection list
                        ContactEntry contacto = selected.get(i);
                        existingContacts.add(contacto);
                        // Each picked contact gets a Mount with its full name and jid, the card id
                        // from the Intent, empty strings elsewhere and added set to false. The
                        // false flag sets it apart from mounts typed in through
                        // ConfirmMountClickListener.
                        Mount mount = new Mount(contacto.getFullName(), contacto.getJid(), contactId, "", "", "", "", "", "");
                        mount.setAdded(false);
                        mounts.add(mount);
                    }
                }
                // The check covers the whole returned list. Accepting with nothing chosen still
                // returns if the caller already had contacts; only an empty list shows the toast
                // and keeps the screen open.
                if (existingContacts.size() == 0) {
                    Toast.makeText(SelectContacts.this, getResources().getString(R.string.toast_add_user), Toast.LENGTH_SHORT).show();
                } else {
                    // Both lists go back under "lista" and "mounts", together with resultCode.
                    Intent retorno = new Intent();
                    retorno.putExtra("lista", existingContacts);
                    retorno.putExtra("mounts", mounts);
                    setResult(resultCode, retorno);
                    finish();
                }

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

}
