/*
 * Shows the to-do lists of one activity, identified by the Activity_ID extra, with a search box
 * that filters them as the user types. onCreate loads the lists from the category table, binds
 * them to an AdapterLists and marks them read; any exception there sends the user back to
 * HomeTabActivity. EventBus handlers, registered in onStart and removed in onDestroy, reload the
 * whole list from the database on ListsChangedEvent, LabelEvent and ListPlaceholder, redraw one
 * row on ValueEvent, and show a toast on PermissionsEvent. A menu item opens AddLists when the
 * activity is not completed and the permission mask allows it.
 */
package com.belreto.en.RallaVikToDo.lists;

import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.LabelEvent;
import com.belreto.en.RallaVikToDo.lists.adapters.AdapterLists;
import com.belreto.en.RallaVikToDo.lists.events.ListsChangedEvent;
import com.belreto.en.RallaVikToDo.lists.events.PermissionsEvent;
import com.belreto.en.RallaVikToDo.lists.events.ValueEvent;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ListsActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {
    /**
     * Null until onCreate builds it.
     */
    AdapterLists adapter = null;
    List<Category> lists = new ArrayList<>();
    private RecyclerView recyclerView;
    private TextView titleView;
    private SearchView searchView;
    private MenuItem searchMenuItem;

    /**
     * Handler body for PermissionsEvent; it only shows a toast through AppUtils and reloads
     * nothing.
     */
    public void reloadPermissions() {
        AppUtils.showPermissionsToast(getApplicationContext());

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Posts an ActivityUpdatedEvent with both fields null on every back navigation, so other
        // subscribers hear about it.
        EventBus.getDefault().post(new ActivityUpdatedEvent(null, null));
        finish();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The whole setup is wrapped so that any exception, such as a missing extra, ends in a
        // fresh HomeTabActivity task with the back stack cleared instead of a crash.
        try {
            super.onCreate(savedInstanceState);
            setContentView(com.belreto.qbitsapp.todo.cams.R.layout.activity_lista);
            Toolbar toolbar;
            toolbar = (Toolbar) findViewById(com.belreto.qbitsapp.todo.cams.R.id.toolbar);
            titleView = (TextView) findViewById(com.belreto.qbitsapp.todo.cams.R.id.bartitle);
            setSupportActionBar(toolbar);
            AppUtils2.configureActionBar(getSupportActionBar());

            LinearLayout linearLayout;
            linearLayout = (LinearLayout) findViewById(com.belreto.qbitsapp.todo.cams.R.id.layout_id);

            ThemeBackgroundHelper themesBackground = new ThemeBackgroundHelper(toolbar, linearLayout, 1);
            titleView = (TextView) findViewById(com.belreto.qbitsapp.todo.cams.R.id.bartitle);
            AppUtils2.runStartupChecks(this);
            recyclerView = (RecyclerView) findViewById(com.belreto.qbitsapp.todo.cams.R.id.lists_recycle);
            String listTitle = getIntent().getExtras().getString("mTitleList");
            // Titles of 16 characters or more keep their first 16 and get an ellipsis, e.g. a
            // 30-character name becomes 19 characters.
            if (listTitle.length() >= 16) {
                listTitle = listTitle.substring(0, 16) + "...";
            }
            titleView.setText(listTitle);
            lists = DatabaseHelper.getCategoryTable().getToDoListsByActivityID(getIntent().getExtras().getString("Activity_ID"));
            adapter = new AdapterLists(lists, this, getIntent().getExtras().getString("Activity_ID"));
            recyclerView.setHasFixedSize(true);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new ListDividerDecoration(this));
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);

            // Marks this activity's lists read at the current UTC minute, after they have been
            // shown.
            DatabaseHelper.getCategoryTable().updateToDoListWasReadByActivityID(AppUtils.utcTimestampMinute(), getIntent().getExtras().getString("Activity_ID"));
        } catch (Exception ex) {
            Intent homeTab = new Intent(this, HomeTabActivity.class);
            homeTab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(homeTab);
            finish();

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(com.belreto.qbitsapp.todo.cams.R.menu.menu_lists, menu);
        // The search view uses the system searchable configuration for this component and reports
        // each text change to onQueryTextChange.
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchMenuItem = menu.findItem(com.belreto.qbitsapp.todo.cams.R.id.search);

        searchView = (SearchView) searchMenuItem.getActionView();
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setSubmitButtonEnabled(true);
        searchView.setOnQueryTextListener(this);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onItemUpdate(ListsChangedEvent event) {
        // Reloads the full list from the database rather than patching single rows.
        List<Category> list = DatabaseHelper.getCategoryTable().getToDoListsByActivityID(getIntent().getExtras().getString("Activity_ID"));
        adapter.update(list);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case com.belreto.qbitsapp.todo.cams.R.id.home_todo:
                Intent homeTab = new Intent(this, HomeTabActivity.class);
                homeTab.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                homeTab.putExtra("goToDoTab", "false");
                startActivity(homeTab);
                finish();
                break;
            // Adding needs an activity that is not completed and bit value 2 in the second-level
            // permission mask. Without a shared permission row the default mask applies, and
            // 0x03FFFFFF & 2 equals 2, so adding is allowed; a share whose mask is 5 gives 5 & 2 =
            // 0 and shows the no-permission toast.
            case com.belreto.qbitsapp.todo.cams.R.id.addlist:
                boolean iscompleted = DatabaseHelper.getActivityTable().get(getIntent().getExtras().getString("Activity_ID")).isCompleted();
                if (!iscompleted) {
                    SharedPermission share = DatabaseHelper.getSharedPermissionTable().getByActivityID(getIntent().getExtras().getString("Activity_ID"));
                    int userPermission = 0x03FFFFFF;
                    if (share != null)
                        userPermission = share.getSecondLevelPermissionMask();
                    if (((userPermission & 2) == 2)) {
                        Intent addListIntent = new Intent(this, AddLists.class);
                        addListIntent.putExtra("Activity_ID", getIntent().getExtras().getString("Activity_ID"));
                        addListIntent.putExtra("type", 1);
                        startActivity(addListIntent);
                    } else {
                        Toast.makeText(this, getResources().getString(com.belreto.qbitsapp.todo.cams.R.string.no_permisos), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "La actividad ya fue terminada", Toast.LENGTH_SHORT).show();
                }

                break;

        }
        // The superclass result is returned whichever item was handled.
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onPermisos(PermissionsEvent event) {
        reloadPermissions();
    }

    @Override
    public boolean onQueryTextChange(String query) {
        // Filters through the adapter's Filter on every keystroke.
        adapter.getFilter().filter(query);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String newText) {
        // Returning false leaves submit to the search view's default handling.
        return false;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Guarded because onStart runs on every return to the screen and EventBus throws on a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onTaskReceived(ListPlaceholder event) {
        // Posted by ListAdjuntosActivity on restart; reloads the lists the same way as the other
        // change events.
        List<Category> list = DatabaseHelper.getCategoryTable().getToDoListsByActivityID(this.getIntent().getExtras().getString("Activity_ID"));
        adapter.update(list);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onItemUpdate(LabelEvent event) {
        List<Category> list = DatabaseHelper.getCategoryTable().getToDoListsByActivityID(getIntent().getExtras().getString("Activity_ID"));
        adapter.update(list);
    }

    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onItemUpdate(ValueEvent event) {
        // Redraws only the row at event.value without reloading data, so the position must match
        // the adapter's current rows.
        adapter.notifyItemChanged(event.value);
    }
}
