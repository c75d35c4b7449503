/*
 * Shows every stored contact in a single-selection list and closes when a ContactEvent arrives on
 * the EventBus. The screen registers with the bus in onStart and unregisters in onDestroy, so
 * events reach it only between those calls. The result code comes from the "intresult" extra.
 */
package com.belreto.en.RallaVikToDo.school;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.school.adapters.StudentSingleSelectionAdapter;
import com.belreto.en.RallaVikToDo.school.events.ContactEvent;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SelectContacts extends AppCompatActivity {
    private TextView titleText;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private int resultCode = 100;
    private ArrayList<ContactEntry> contacts = new ArrayList<>();
    /**
     * The adapter is built with the initial empty list; onCreate later gives it the contacts
     * loaded from the database through refreshRoster.
     */
    private StudentSingleSelectionAdapter adapter = new StudentSingleSelectionAdapter(contacts);

    /**
     * Delivered on the main thread; any ContactEvent closes this screen, whatever it contains.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAdd(ContactEvent event) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.recycler_contact_select_mount);

        titleText = findViewById(R.id.bartitle);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleText = findViewById(R.id.bartitle);
        AppUtils2.configureActionBar(getSupportActionBar());
        titleText.setText(getResources().getString(R.string.contacts));

        LinearLayout todoContenedor = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, todoContenedor, 1);

        AppUtils2.runStartupChecks(this);

        Intent intent = getIntent();
        // All contacts from the local table; the cast requires getAll to return an ArrayList.
        this.contacts = (ArrayList<ContactEntry>) DatabaseHelper.getContactsTable().getAll();
        // Falls back to 100 when the caller gives no "intresult" extra.
        this.resultCode = intent.getIntExtra("intresult", 100);

        recyclerView = findViewById(R.id.recyclerSelector);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);

        adapter.refreshRoster(contacts);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.empty, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Only the toolbar home button is handled here, and it acts like the back button.
        if (itemId != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        onBackPressed();
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The guard is needed because EventBus throws if the same subscriber registers twice, and
        // onStart runs again each time the screen returns to the foreground.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
}
