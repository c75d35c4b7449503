/*
 * Screen that lists the activities of one category; the category and the toolbar title arrive as
 * Intent extras. onCreate loads the list from the activity table, hands it to CategoryAdapter, and
 * adds a scroll listener that shows and hides the toolbar, whose state survives recreation.
 * EventBus events drive the rest. An ActivityEvent opens a bottom sheet and remembers the row's
 * position. A TaskUpdateEvent removes the row at that position. An ActionChangedEvent of type
 * "end" marks the matching activity completed.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.events.ActivityEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.ActivityUtils;
import com.belreto.en.RallaVikToDo.utils.RecyclerViewUtils;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Despite its name, this is an AppCompatActivity with its own layout and toolbar.
 */
public class CategoryFragment extends AppCompatActivity {

    /**
     * Set when an ActivityEvent arrives and read by the TaskUpdateEvent handler; it is -1 until
     * the first ActivityEvent and again after each use.
     */
    int currentPosition=-1;
    /**
     * The same object the adapter holds, so removals here show after a notify call.
     */
    List<Activity> activities;
    CategoryAdapter adapter;
    RecyclerView recyclerView;
    private RecyclerViewUtils.ShowHideToolbarOnScrollingListener scrollListener;

    /**
     * Linear search that leaves i at the matching index; items with an empty ID are never matched.
     * When activityId matches no item, no row is redrawn.
     */
    private void markCompleted(String activityId) {
        int i=0;
        for(Activity activity:activities){
            String act =  activity.getActivityID();
            if(!act.isEmpty()&&act.equals(activityId)){
                activity.setCompleted(true);
                break;
            }
            i++;
        }
        // The flag was already set above; updatetask sets it again and redraws just that row.
        if(i<activities.size()){
            adapter.updatetask(i);
        }
        BottomsheetdialogFragment.completeActivity(activityId);

    }

    private List<Activity> loadActivities(String category){
        return  DatabaseHelper.getActivityTable().getAllByCategoryID(category);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_category);
        // getExtras() must not be null; the launching Intent has to supply the "category" and
        // "title" extras.
        String category=this.getIntent().getExtras().getString("category");
        String title=this.getIntent().getExtras().getString("title");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActivityUtils.configureActionBar(getSupportActionBar());
        LinearLayout linearLayout=(LinearLayout) findViewById(R.id.layout_id);
        // The helper is not kept, so whatever it does to the toolbar and layout happens in its
        // constructor.
        new ThemeBackgroundHelper(toolbar, linearLayout,1);
        TextView titleLabel=(TextView)findViewById(R.id.bartitle);
        titleLabel.setText(title);

        ActivityUtils.runStartupChecks(this);

        // Read directly from the table on the main thread while the screen is created.
        activities=loadActivities(category);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_category);
        adapter = new CategoryAdapter(this,activities);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        scrollListener = new RecyclerViewUtils.ShowHideToolbarOnScrollingListener(toolbar);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);

        // Only restored on recreation; the key must match the one written in onSaveInstanceState.
        if (savedInstanceState != null) {
            RecyclerViewUtils.ShowHideToolbarOnScrollingListener.State scrollState =
                    (RecyclerViewUtils.ShowHideToolbarOnScrollingListener.State) savedInstanceState.getParcelable(
                            "show-hide-toolbar-listener-state");
            scrollListener.restoreState(scrollState);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onStart. Because the unregister waits for onDestroy, events
        // still reach this screen while it is stopped.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("show-hide-toolbar-listener-state", scrollListener.saveState());
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible again, and the isRegistered check
        // prevents a second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskBottomSheet(ActivityEvent activity) {
        String activityID=activity.getActivity().getActivityID();
        Activity act= DatabaseHelper.getActivityTable().get(activityID);
        // This position is the one taskUpdate will remove.
        currentPosition=activity.position;
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(act.getTitle());
        jsonArray.put(act.getStartDate());
        jsonArray.put(act.getEndDate());
        jsonArray.put(act.getDescriptionToShow());
        jsonArray.put(act.getActivityType());
        jsonArray.put(act.getActivityID());
        jsonArray.put(act.isCompleted());
        jsonArray.put(act.isAllDay());
        // A null or empty module ID is replaced with the literal "NO APLICA", so the array always
        // has ten entries.
        if(act.getModuleID() == null || act.getModuleID().isEmpty()){
            jsonArray.put("NO APLICA");
        }else {
            jsonArray.put(act.getModuleID());
        }
        jsonArray.put(act.getPriority());
        BottomsheetdialogFragment bottomSheetDialogFragment = BottomsheetdialogFragment.newInstance(jsonArray.toString(), "cate");
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskUpdate(TaskUpdateEvent update) {
        try {
           if(activities!=null&&activities.size()>0&&currentPosition>=0
                   &&getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)){
               activities.remove(currentPosition);
               currentPosition=-1;
               adapter.notifyDataSetChanged();
           }
            String message=update.getMessage();

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void taskUpdate(ActionChangedEvent actionChanged) {
        String changed = actionChanged.getValue();
        try {
            JSONArray jsonArray = new JSONArray(changed);
            String type = jsonArray.getString(0).toString();
            if(type.equals("end")){
                markCompleted(jsonArray.getString(1));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



}
