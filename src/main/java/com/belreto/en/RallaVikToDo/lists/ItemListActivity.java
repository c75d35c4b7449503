/*
 * Shows the items of one list in a RecyclerView, loaded from the local database by the
 * "Category_ID" intent extra, and reacts to EventBus events on the main thread. A RequirementEvent
 * carries a row position in `from` and a code in `to`: codes 3 to 7 open a validation dialog whose
 * listener receives this activity and the item's stored rule text, and other codes are passed to
 * the adapter as a completion update followed by a saved message. ChatEvent, NoteReceivedEvent,
 * ListPlaceholder, LabelEvent and ListRefreshEvent reload the list from the database. Registration
 * with EventBus happens in onStart and ends in onDestroy, while scanning goes through one
 * ScannerManager whose callback objects are given this activity.
 */
package com.belreto.en.RallaVikToDo.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ScannerManager;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ChatEvent;
import com.belreto.en.RallaVikToDo.events.NoteReceivedEvent;
import com.belreto.en.RallaVikToDo.events.LabelEvent;
import com.belreto.en.RallaVikToDo.lists.adapters.AdapterItemList;
import com.belreto.en.RallaVikToDo.lists.events.ListRefreshEvent;
import com.belreto.en.RallaVikToDo.lists.events.NoPermissionEvent;
import com.belreto.en.RallaVikToDo.lists.events.RequirementEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateUtils;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ItemListActivity extends AppCompatActivity {

    /**
     * Holds the rows on screen; onItemUpdate reads the tapped item from its list, and the
     * ListRefreshEvent handler clears and refills that same list.
     */
    AdapterItemList adapter;
    /**
     * ID of the item chosen by the last RequirementEvent; updateActivityText writes to this ID, so
     * it is null until the first such event.
     */
    String activityId;
    List<Activity> items;
    private RecyclerView recyclerView;
    private TextView titleView;
    LinearLayout layout;
    String TAG = ItemListActivity.class.getName();
    ScannerManager scanController;
    /**
     * True from beginScan until a back press stops the scan; onBackPressed uses it to choose
     * between stopping the scan and leaving the screen.
     */
    boolean scanning = false;
    /**
     * Adapter position of the item chosen by the last RequirementEvent.
     */
    int selectedPosition = 0;
    /**
     * Rule text of the item whose scan dialog was opened last, kept by showDetailDialog.
     */
    String pendingValue;


    /**
     * Relies on the layout field set in onCreate; called before that, the Snackbar has no view to
     * attach to.
     */
    final void showSavedMessage() {
        Snackbar.make(layout, "Informacion almacenada", Snackbar.LENGTH_LONG).show();
    }

    /**
     * Loads the extra data row of activityId, stores the text in extraData2, stamps both the date
     * and the numeric timestamp, clears the synced flag and writes the row back.
     */
    final void updateActivityText(String text) {
        ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activityId);
        activityExtraData.setExtraData2(text);
        activityExtraData.setUpdatedAt(DateUtils.getCurrentDate());
        activityExtraData.setUpdatedAtTimeIntervalSince1970(DateUtils.getCurrentTimestamp());
        activityExtraData.setSynced(false);
        DatabaseHelper.getActivityExtraDataTable().update(activityExtraData);

    }

    /**
     * The flag is set before connecting, so a back press during the connection stops the scan
     * instead of closing the screen.
     */
    public void beginScan(){
        scanning = true;
        startScan();
    }
    public void showInputDialog(String value){
        AppUtils2.showTextPromptDialog(ItemListActivity.this, getResources().getString(R.string.validation_input), new ExactMatchResultListener(this,value));
    }

    public void disconnectDevice(){
        scanController.disconnectDevice(new ItemListSyncCallback(this));
    }


    public void showNumberInputDialog(String value){
        // The rule text is shown in brackets in the prompt, so "1,10" appears as "... [1,10]".
        AppUtils2.showNumericInputDialog(ItemListActivity.this, getResources().getString(R.string.validation_input_number)+" ["+value+"]", new RangeResultListener(this,value));
    }

    public void showTextInputDialog(String value){
        AppUtils2.showTextEntryDialog(ItemListActivity.this, getResources().getString(R.string.validation_input_text),new RegexMatchResultListener(this,value));
    }

    /**
     * Guarded because scanController is only created in onCreate.
     */
    public void hideScan(){
        if(scanController != null) {
            scanController.stopScan(new ItemListCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {

        // While scanning, the first back press only stops the scan; the next one leaves the
        // screen.
        if(scanning){
            hideScan();
            scanning = false;
        }else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_item_list);
        // Created here; startScan and disconnectDevice use it without a null check.
        scanController=new ScannerManager(this);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        // This local shadows the field; the theme helper gets it, and the field is filled from the
        // same view ID below.
        final LinearLayout layout = (LinearLayout) findViewById(R.id.layout_itemlis);
        new ThemeBackgroundHelper(toolbar, layout, 1);
        AppUtils2.runStartupChecks(this);

        this.layout = (LinearLayout)findViewById(R.id.layout_itemlis);
        titleView = (TextView)findViewById(R.id.bartitle);
        // Assumes the starting intent has extras and a title; without them this line throws.
        final String categoryTitle = getIntent().getExtras().getString("title_Category");
        // Titles of 14 characters or more are cut to 14 and get "...": a 24-character title
        // becomes its first 14 characters plus "...", and an exactly 14-character title also gains
        // "...".
        String truncatedTitle = categoryTitle.length() >= 14 ? categoryTitle.substring(0, 14) + "..." : categoryTitle;
        titleView.setText(truncatedTitle);
        items =  DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(getIntent().getExtras().getString("Category_ID"));
        // The adapter gets the origin activity ID and the category ID, which it later needs for
        // completion updates.
        adapter = new AdapterItemList(items,this,getIntent().getExtras().getString("Activity_ID_ORIGEN"),getIntent().getExtras().getString("Category_ID"));

        recyclerView = (RecyclerView)findViewById(R.id.item_lists_recycle);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);



    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_lists,menu);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(RequirementEvent event){
        // event.from is an adapter position, so the list must not have changed since the event was
        // posted.
        Activity currentActivity = (Activity) adapter.getAdapter().get(event.from);
        activityId = currentActivity.getActivityID();
        ActivityExtraData activityData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(currentActivity.getActivityID());
        int i = event.from;
        selectedPosition = i;
        // Codes 3 to 7 only open a dialog; nothing is saved until its listener acts.
        if (event.to == 3) {
            showDetailDialog(activityData.getExtraData1());
        } else if (event.to == 4) {
            showInputDialog(activityData.getExtraData1());
        } else if (event.to == 5) {
            // Brackets are stripped, so "[1,10]" becomes "1,10" before it goes to the range
            // dialog.
            showNumberInputDialog(activityData.getExtraData1().replace("[", "").replace("]", ""));
        } else if (event.to == 6) {
            showTextInputDialog(activityData.getExtraData1());
        }else if(event.to ==7){
            // "[A,B,C]" becomes {"A","B","C"}; spaces after commas are kept in the options.
            showComboInputDialog(activityData.getExtraData1().replace("[", "").replace("]", "").split(","));
        } else {
            // Code 8 is sent to the adapter as 0, and any other code outside 3 to 7 is sent
            // unchanged.
            if(event.to == 8){
                adapter.udpdateComplet(i,0,getIntent().getExtras().getString("Activity_ID_ORIGEN"));
                showSavedMessage();
            }else {
                adapter.udpdateComplet(i, event.to, getIntent().getExtras().getString("Activity_ID_ORIGEN"));
                showSavedMessage();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {


        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();

                break;
            case R.id.addlist:
                // The origin activity decides whether items may be added; once it is completed,
                // adding is refused with a message.
                Activity tdActty = DatabaseHelper.getActivityTable().get(getIntent().getExtras().getString("Activity_ID_ORIGEN"));
                if(!tdActty.isCompleted()) {
                    // Only these two category IDs get the role check first; every other category
                    // goes straight to the permission check below.
                    if(tdActty.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || tdActty.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                        // A session with any of these five roles may not add items here.
                        if (ProfileManager.getInstance().getSession().isViewerRole() ||
                                ProfileManager.getInstance().getSession().isGuestRole() ||
                                ProfileManager.getInstance().getSession().isAuditorRole() ||
                                ProfileManager.getInstance().getSession().isReaderRole() ||
                                ProfileManager.getInstance().getSession().isObserverRole()) {
                            showNoPermissionMessage();

                            break;
                        } else {
                            // The shared assignment of the current user is looked up first, then
                            // its permission for this category; the assignment must exist, since
                            // its ID is read right away.
                            SharedActivity sharedActivity = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(getIntent().getExtras().getString("Activity_ID_ORIGEN"), ProfileManager.getInstance().getUser().getAccount().getUserId());
                            SharedPermission sharedPermission = DatabaseHelper.getSharedPermissionTable().getCategoryID(getIntent().getExtras().getString("Category_ID"), sharedActivity.getSharedActivityId());
                            // A missing permission record allows adding; otherwise bit value 2 of
                            // the mask must be set: mask 6 (binary 110) gives 6 & 2 = 2 and allows
                            // it, mask 5 (binary 101) gives 0 and shows the no-permission message.
                            if (sharedPermission == null || (sharedPermission.getFourthLevelPermissionMask() & 2) == 2) {

                                // The new item starts with no dependent activity, no mapping,
                                // depth 0 and type 2, under the same category and origin activity.
                                Intent addItemIntent = new Intent(this, AddItemList.class);
                                addItemIntent.putExtra("title_Category", getIntent().getExtras().getString("title_Category"));
                                addItemIntent.putExtra("Category_ID", getIntent().getExtras().getString("Category_ID"));
                                addItemIntent.putExtra("DependentActivityID", "");
                                addItemIntent.putExtra("NumMaping", "");
                                addItemIntent.putExtra("Depth", 0);
                                addItemIntent.putExtra("Activity_ID_ORIGEN", getIntent().getExtras().getString("Activity_ID_ORIGEN"));
                                addItemIntent.putExtra("type", 2);
                                startActivity(addItemIntent);
                            } else {
                                showNoPermissionMessage();
                            }
                            break;
                        }
                    }else {

                        // Same permission check and launch as above, without the role check.
                        SharedActivity sharedActivity = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(getIntent().getExtras().getString("Activity_ID_ORIGEN"), ProfileManager.getInstance().getUser().getAccount().getUserId());
                        SharedPermission sharedPermission = DatabaseHelper.getSharedPermissionTable().getCategoryID(getIntent().getExtras().getString("Category_ID"), sharedActivity.getSharedActivityId());
                        if (sharedPermission == null || (sharedPermission.getFourthLevelPermissionMask() & 2) == 2) {
                            Intent addItemIntent = new Intent(this, AddItemList.class);
                            addItemIntent.putExtra("title_Category", getIntent().getExtras().getString("title_Category"));
                            addItemIntent.putExtra("Category_ID", getIntent().getExtras().getString("Category_ID"));
                            addItemIntent.putExtra("DependentActivityID", "");
                            addItemIntent.putExtra("NumMaping", "");
                            addItemIntent.putExtra("Depth", 0);
                            addItemIntent.putExtra("Activity_ID_ORIGEN", getIntent().getExtras().getString("Activity_ID_ORIGEN"));
                            addItemIntent.putExtra("type", 2);
                            startActivity(addItemIntent);
                        } else {
                            showNoPermissionMessage();
                        }
                        break;
                    }
                }else{
                    Snackbar.make(layout, "La actividad fue terminada", Snackbar.LENGTH_LONG).show();

                }


                break;
            case R.id.home_todo:
                Intent i = new Intent(this, HomeTabActivity.class);
                // These flags clear the task, so the home screen starts fresh and this screen is
                // closed.
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_CLEAR_TASK|Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("goToDoTab", "false");
                this.startActivity(i);
                finish();
                break;

        }
        // Each case falls through to the superclass result after handling.
        return super.onOptionsItemSelected(menuItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermisos(NoPermissionEvent event){
        showNoPermissionMessage();
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart runs on every return to the foreground, and EventBus throws if the same
        // subscriber is registered twice.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ChatEvent event){
        // Reloads the whole list from the database and hands it to the adapter.
        List<Activity> data =  DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(getIntent().getExtras().getString("Category_ID"));
        adapter.update(data);
    }
    public void startScan(){
        scanController.connectDevice(new ItemListDeviceCallback(this));
    }

    public void writeLog(String log){

            // Posted so the log runnable runs on the UI thread whatever thread calls writeLog.
            runOnUiThread(new ItemListLogRunnable(this,log));

    }
    public void writeResult(String result){

            // Same as writeLog: the result is handled on the UI thread.
            runOnUiThread(new ItemListUpdateTask(this,result));


    }

    public void showComboInputDialog(String[] items){
        // The options come from the stored rule text split on commas in onItemUpdate.
        AppUtils2.showSpinnerDialog(ItemListActivity.this, getResources().getString(R.string.validation_input_combo), items, new ItemListResultListener(this));

    }

    public void showDetailDialog(String value){
        // Stored before the dialog opens so the value is still at hand when the dialog's choice
        // comes back.
        pendingValue = value;
       AppUtils2.showBarcodeTypeDialog(ItemListActivity.this, new ScanDeleteDialogListener(this,value));

    }
    public void showNoPermissionMessage(){
        Snackbar.make(layout, this.getResources().getString(R.string.no_permisos), Snackbar.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(NoteReceivedEvent event){
        List<Activity> data =  DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(getIntent().getExtras().getString("Category_ID"));
        adapter.update(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ListPlaceholder event){
        List<Activity> data =  DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(getIntent().getExtras().getString("Category_ID"));
        adapter.update(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(LabelEvent event){
        List<Activity> data =  DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(getIntent().getExtras().getString("Category_ID"));
        adapter.update(data);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(ListRefreshEvent event){
        // Unlike the other reload handlers, this one keeps the adapter's own list object: it
        // clears it, refills it with the database rows and then notifies the adapter.
        List<Activity> data = DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(getIntent().getExtras().getString("Category_ID"));
        List<Activity> list = adapter.getAdapter();
        list.clear();
        list.addAll(data);
        adapter.notifyDataSetChanged();
    }

}
