/*
 * Screen for creating a new to-do list (a Category) under the activity id passed in the
 * "Activity_ID" extra. loadContacts fills a RecyclerView with the other users sharing that
 * activity. A ContactNameEvent from EventBus opens a dialog whose two switches become permission
 * bits, kept per contact name in PermisosList. The accept menu item runs save: it validates the
 * name, inserts the category, writes one SharedPermission per matched contact, shares and
 * replicates the list, refreshes the parent activity's timestamps, posts ListsChangedEvent and
 * closes. EventBus is registered in onStart and unregistered in onDestroy.
 */
package com.belreto.en.RallaVikToDo.lists;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ids.sync.ReplicateManager;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.lists.events.ListsChangedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.permisos.AdapterListPermisos;
import com.belreto.en.RallaVikToDo.permisos.ContactNameEvent;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.replicate.model.CategoryReplicate;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddLists extends AppCompatActivity {


    /**
     * Read from the "type" extra (default 1) in onCreate and handed to the permissions adapter.
     */
    int type = 1;
    private TextView bartitle;
    private TextView namefield, descfield;
    /**
     * Parent activity id from the launching intent; it scopes the contact query, the new category,
     * the sharing and the replication.
     */
    private String mActivityId;
    RecyclerView recyclerView;
    AdapterListPermisos adapter;
    /**
     * Users sharing the parent activity, without the signed-in account; these are the rows shown
     * and the candidates in savePermission.
     */
    List<SharedActivity> mData = new ArrayList<>();
    /**
     * Permission choices made on this screen; AddListPermisos replaces by name, so there is one
     * entry per contact name.
     */
    List<PermissionLevels> PermisosList = new ArrayList<>();

    /**
     * Replaces any entry with the same name, or appends. Example: for [A, B] with a new B,
     * position stops at 1, B is removed and the new B is appended, giving [A, B']; a new C is
     * simply appended.
     */
    final void AddListPermisos(PermissionLevels permisosEvet) {
        boolean updated = false;
        int position = 0;
        for (PermissionLevels element : PermisosList) {
            if (element.getName().equals(permisosEvet.getName())) {
                updated = true;
                break;
            }
            position++;
        }
        if (updated) {
            PermisosList.remove(position);
            PermisosList.add(permisosEvet);
        } else {
            PermisosList.add(permisosEvet);
        }

    }

    /**
     * Builds the permission dialog for one contact; bit 0 is the view switch and bit 1 the add
     * switch. A fresh PermissionLevels is stored only when the user accepts.
     */
    private void showPermissionDialog(String nombre) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.list_contact_permisos, null);
        TextView buscar = view.findViewById(R.id.name_textview);
        buscar.setText(nombre);
        final PermissionLevels permisos = new PermissionLevels();
        permisos.setName(nombre);


        final Switch view3 = view.findViewById(R.id.view_switch);
        final Switch add = view.findViewById(R.id.add_switch);

        // Prefills the switches from an earlier choice for this name. Example: a stored value of 2
        // leaves view off and add on; 3 turns both on. With no stored entry the switches keep
        // their layout defaults.
        for (PermissionLevels permiso : PermisosList) {

            if (permiso.getName().equals(nombre)) {
                if ((permiso.getFourthLevel() & 1) == 1) {
                    view3.setChecked(true);

                } else {
                    view3.setChecked(false);

                }
                if ((permiso.getFourthLevel() & 2) == 2) {
                    add.setChecked(true);
                } else {
                    add.setChecked(false);

                }
            }
        }


        builder.setView(view);
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int whichButton) {

                // Starts at 0, so the clearing branches change nothing; the result is just the set
                // bits. Example: view on, add off gives 1; both on give 3.
                int banderaPermiso = 0;


                if (view3.isChecked()) {
                    banderaPermiso |= 1;
                } else {
                    banderaPermiso &= ~1;
                }
                if (add.isChecked()) {
                    banderaPermiso |= (1 << 1);
                } else {
                    banderaPermiso &= ~(1 << 1);
                }
                permisos.setFourthLevel(banderaPermiso);
                AddListPermisos(permisos);
                dialog.cancel();
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.cancel();
            }
        });
        // Back and outside taps cannot dismiss the dialog, so one of the two buttons must be used.
        builder.setCancelable(false);
        builder.create().show();

    }


    /**
     * Pairs choices with shared users by comparing the stored name to the assigned user's full
     * name. Each match gets a permission row for the new category; users never configured in the
     * dialog get none.
     */
    private void savePermission(String catalogoId) {

        for (SharedActivity activity : mData) {
            for (PermissionLevels permisso : PermisosList) {

                if (permisso.getName().equals(activity.getAssignedUserFullName())) {
                    insertPermission(catalogoId, activity.getSharedActivityId(), permisso.getFourthLevel());
                }
            }

        }

    }

    /**
     * Guarda en la base de datos
     */
    private void save() {

        // Validar dato
        if (namefield.getText().toString().isEmpty()) {
            namefield.setError("Campo requerido");
            namefield.requestFocus();
            return;
        } else {
            namefield.clearFocus();
            namefield.setError(null);
        }
        Category lista = new Category(
                "", mActivityId, "", namefield.getText().toString(), descfield.getText().toString(), "", 9999, false, 0, false, false, false, false, false, 0, false,
                1, true, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
        // If the insert fails the screen stays open with the entered text, and nothing is shared,
        // replicated or posted.
        if (!DatabaseHelper.getCategoryTable().insert(lista)) {
            showMessage(getResources().getString(R.string.fail_list_activity));
        } else {
            // Runs after the insert because the permission rows and the replicate lookup both use
            // the category id read from lista.
            savePermission(lista.getCategoryId());
            List<Category> list = new ArrayList<>();
            list.add(lista);
            ToDoSharing.shareToDoLists(mActivityId, list);
            showMessage(getResources().getString(R.string.list_activity));
            // Replicar
            List<CategoryReplicate> data = new ArrayList<>();
            // This replicates the category record looked up by the new list's id.
            CategoryReplicate categoryList = DatabaseHelper.getCategoryTable().getCategoryReplicateByID(lista.getCategoryId());
            data.add(categoryList);
            ReplicateManager.sendCategories(data, mActivityId);
            // Updates both timestamp forms on the parent activity so the change to it is recorded.
            Activity mActivity = DatabaseHelper.getActivityTable().get(mActivityId);
            mActivity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            mActivity.setUpdatedAt(AppUtils.utcTimestampMinute());
            DatabaseHelper.getActivityTable().update(mActivity);
            // Listeners are told about the new list before this screen closes.
            EventBus.getDefault().post(new ListsChangedEvent());
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lists);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.fondo);
        bartitle = (TextView) findViewById(R.id.bartitle);

        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, linearLayout, 1);
        bartitle = (TextView) findViewById(R.id.bartitle);
        bartitle.setText("Lista 'Por Hacer'");
        AppUtils2.runStartupChecks(this);

        namefield = (TextView) findViewById(R.id.namelist_textview);
        descfield = (TextView) findViewById(R.id.desclist_textview);

        Bundle bundle = getIntent().getExtras();
        mActivityId = bundle.getString("Activity_ID");
        // Both extras are read from the intent, so it must carry extras; "type" falls back to 1.
        type = getIntent().getExtras().getInt("type", 1);


        recyclerView = (RecyclerView) findViewById(R.id.lists_contac_recycle);
        // Must come after mActivityId and recyclerView are set, since the query and the adapter
        // use them.
        loadContacts();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_check_lits, menu);

        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.aceptar:
                // save may return without closing, such as on an empty name or a failed insert;
                // the superclass is still called afterwards.
                save();
                break;
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // Invoke the superclass to handle it.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Delivered on the main thread, so the dialog can be built directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermisosContact(ContactNameEvent event) {
        showPermissionDialog(event.name);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is undone only in onDestroy, so onStart running again after onStop would
        // register twice without this check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


    public void showMessage(String mgs) {
        Toast toast = Toast.makeText(this, mgs, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    /**
     * Builds one SharedPermission from the category id, the shared activity id and the permission
     * bits, stamped with the current minute timestamp and milliseconds, and inserts it.
     */
    private static void insertPermission(String activityID, String permissionID, int permmisions) {
        SharedPermission permission = new SharedPermission("", activityID, "", permissionID, 0, 0, 0, permmisions, 0, false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
        DatabaseHelper.getSharedPermissionTable().insert(permission);
    }

    private void loadContacts() {
        List<SharedActivity> sharedActivities = DatabaseHelper.getSharedActivityTable().getAllByActivityID(mActivityId);

        for (SharedActivity sharedActivity : sharedActivities) {
            // Leaves out the signed-in account so users are not offered permissions over
            // themselves.
            if (!sharedActivity.getAssignedUserId().equals(ProfileManager.getInstance().getUser().getAccount().getId()))
                mData.add(sharedActivity);
        }


        //Fill the recyclerView
        recyclerView.setHasFixedSize(true);
        adapter = new AdapterListPermisos(mData, this, type);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
    }
}
