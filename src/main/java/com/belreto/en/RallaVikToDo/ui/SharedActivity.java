/*
 * Members of a shared activity, opened from the activity action sheet with "ACTIVITYID", "mTitle"
 * and "isActive" (true once the activity is completed). Lists each member with its acceptance
 * state (SharedContactListAdapter); tapping a name opens its permissions. The creator of an activity
 * not yet completed may remove members (ItemUpdateEvent of list type 2: the member is disabled and
 * kicked from the room) and add "for"/"cc" members, stored on accept with
 * ActivitySharing.updateActivitySharing. Not to be confused with model.SharedActivity, the member
 * row.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ItemUpdateEvent;
import com.belreto.en.RallaVikToDo.model.ActivitySharing;
import com.belreto.en.RallaVikToDo.permisos.PermisoItem;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.HashMap;
import java.util.List;

public class SharedActivity extends AppCompatActivity {

    /** List type that SharedContactListAdapter reports back for a removed member. */
    private static final int MEMBERS_LIST = 2;

    String activityId;
    private boolean completed;
    private boolean owner;
    private ListView membersList;
    private SharedContactListAdapter adapter;
    private ActivityEditorHelper editor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shared);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, (LinearLayout) findViewById(R.id.fondo), 1);

        activityId = getIntent().getStringExtra("ACTIVITYID");
        completed = getIntent().getBooleanExtra("isActive", false);
        ((TextView) findViewById(R.id.bartitle)).setText(getIntent().getStringExtra("mTitle"));
        membersList = findViewById(R.id.list_shared);

        List<com.belreto.en.RallaVikToDo.model.SharedActivity> members = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);
        owner = !members.isEmpty() && ProfileManager.getInstance().getUser().getAccount().getId().equals(members.get(0).getAssigningUserId());
        editor = new ActivityEditorHelper(this, (AddContactView) findViewById(R.id.button_for), (AddContactView) findViewById(R.id.button_cc));
        if (completed || !owner) {
            editor.hidePickers();
        }
        loadMembers();
    }

    private void loadMembers() {
        List<com.belreto.en.RallaVikToDo.model.SharedActivity> members = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);
        adapter = new SharedContactListAdapter(this, members, owner && !completed ? 1 : 0, MEMBERS_LIST, true);
        membersList.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        editor.onResult(resultCode, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(ItemUpdateEvent item) {
        if (item.getType() != MEMBERS_LIST) {
            editor.onItemUpdate(item);
            return;
        }
        com.belreto.en.RallaVikToDo.model.SharedActivity member = adapter.getContacts().get(item.getPosition());
        ToDoSharing.disableAssignedUser(activityId, member.getAssignedUserId());
        loadMembers();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermisosContact(PermisoItem item) {
        editor.onPermission(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (owner && !completed) {
            getMenuInflater().inflate(R.menu.meeting, menu);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.aceptar && (!editor.forContacts.isEmpty() || !editor.ccContacts.isEmpty())) {
            ActivitySharing.updateActivitySharing(activityId, ProfileManager.getInstance().getUser().getFullName(),
                    ProfileManager.getInstance().getUser().getAccount().getId(), editor.forContacts, editor.ccContacts,
                    editor.permissions, new HashMap<>(), 3);
            editor.forContacts.clear();
            editor.ccContacts.clear();
            editor.refresh();
            loadMembers();
        }
        return super.onOptionsItemSelected(item);
    }
}
