package com.belreto.en.RallaVikToDo.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ContactosAdapter;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

/**
 * The members of one group, opened from the groups list with the "groupID" and "Title" extras.
 * Members stored as contacts are listed with their name, e-mail and photo.
 */
public class SchoolGroupsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_groups);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, (LinearLayout) findViewById(R.id.fondo), 1);
        ((TextView) findViewById(R.id.bartitle)).setText(getIntent().getStringExtra("Title"));

        ArrayList<ContactEntry> members = new ArrayList<>();
        String groupId = getIntent().getStringExtra("groupID");
        for (Group member : DatabaseHelper.getGroupsTable().getContactsByID(groupId)) {
            if (member.getOwner() != null) {
                ContactEntry contact = DatabaseHelper.getContactsTable().get(member.getOwner());
                if (contact != null) {
                    members.add(contact);
                }
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(new ContactosAdapter(members));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
