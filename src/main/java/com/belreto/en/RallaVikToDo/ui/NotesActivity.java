/*
 * Runs the screen that creates a note under a category, or shows an existing note for editing.
 * onCreate binds the views, sets up the "for" and "cc" contact pickers and the date, and in edit
 * mode loads the stored activity and locks every control except title and notes. Picked contacts
 * return through onActivityResult into forContacts, ccContacts and groupsMap. EventBus events
 * remove contacts, set per-contact permissions and set the location; registration happens in
 * onStart and is undone in onDestroy. Saving either rewrites the title and notes of the stored
 * activity, or inserts a new activity with its place, sharing, action, tracking and reminder rows
 * and then returns to the home tabs.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.license.manager.AccessPermissions;
import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.ItemUpdateEvent;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.ActivityPlace;
import com.belreto.en.RallaVikToDo.model.ActivitySharing;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.Reminder;
import com.belreto.en.RallaVikToDo.model.Supervisor;
import com.belreto.en.RallaVikToDo.permisos.PermisoItem;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import common.internal.logging.Logger2;
import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotesActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private LinearLayout backgroundLayout;

    EditText titleInput;
    EditText notesInput;
    TextView dateView;
    private Snackbar snackbar;
    private LinearLayout snackContainer;
    private Switch keepTrackingSwitch;
    private AddContactView forContactsView;
    private AddContactView ccContactsView;
    /**
     * Always this same instance, set in onCreate before setListeners uses it as the click listener
     * and before any Context argument is read from it.
     */
    private NotesActivity context;
    private TextView titleBarView;
    public TextView locationView;

    /**
     * Only ever read when building a new Activity in saveNote (as keepTracking); SwitchCheckListener sets it.
     */
    boolean reminderEnabled = true;
    String description = "";
    String titleText = "";
    /**
     * Assigned only here, so every new note is saved with priority "0".
     */
    private String priority = "0";
    /**
     * Set only in edit mode from the "activityID" extra; loadActivity and the edit path of
     * saveNote both look the activity up by it.
     */
    private String activityId;
    /**
     * Shared and reassigned by initDate, loadActivity and saveNote, so updateDateView and the
     * same-day reminder branch in saveNote format with whichever pattern was assigned last.
     */
    SimpleDateFormat dateFormat;
    /**
     * Captured once in initDate; selectedDate starts as this same Date object.
     */
    Date today;
    Date selectedDate;
    Resources resources;
    /**
     * Keys are group keys: onItemUpdate removes entries by Group.getGroupKey(), and each value is
     * passed to getContactByID to load that group's members.
     */
    private HashMap<String, String> groupsMap = new HashMap<>();
    /**
     * Maps a contact key to a contact ID. onItemUpdate compares the values with group member
     * contact IDs, and saveNote adds supervisors as getContactKey() to getContactId().
     */
    private HashMap<String, String> forContacts = new HashMap<>();
    private HashMap<String, String> ccContacts = new HashMap<>();
    /**
     * Built in saveNote from the user name, the formatted date and the place, then stored as the
     * activity summary and the reminder text.
     */
    private String summary = "";
    private Activity activity;
    private Category category;
    private ActivityPlace activityPlace;
    /**
     * Holds at most one entry per contact ID, kept that way by AddListPermisos; it is passed to
     * the sharing call and used to compute the permission codes and masks shown next to each
     * contact.
     */
    private List<PermissionLevels> permissions = new ArrayList<>();
    /**
     * Read from the "edit" extra; it decides whether the save item starts enabled and which branch
     * saveNote takes.
     */
    boolean editMode = false;
    private AccessPermissions userProfile;
    /**
     * Stays null until onUbication delivers a location; saveNote adds place rows and summary text
     * only when it is set.
     */
    public Place place;
    /**
     * Assigned in onPrepareOptionsMenu; saveNote dereferences it, so the menu must have been
     * prepared before a save starts.
     */
    MenuItem saveMenuItem;

    /**
     * Replaces any entry for the same contact ID by removing it and appending the new one,
     * otherwise just appends. For example, [A, B, C] plus a new B' gives [A, C, B']. Every stored
     * contact ID must be non-null, because equals is called on it.
     */
    private void AddListPermisos(PermissionLevels p) {
        boolean reuse = false;
        int vindex = 0;

        for (PermissionLevels pl : permissions) {
            if (pl.getName().equals(p.getName())) {
                reuse = true;
                break;
            }
            vindex++;
        }

        if (reuse) {
            permissions.remove(vindex);
            permissions.add(p);
        } else {
            permissions.add(p);
        }
    }

    /**
     * Behaves exactly like the back key: it goes through onBackPressed, so the keyboard is hidden
     * and the screen finishes.
     */
    public void backActivity(View v) {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // 99 comes back from the "for" contact picker, 98 from the "cc" one
        if (resultCode == 99) {

            HashMap<String, String> temp = new HashMap<>();
            HashMap<String, String> temp2 = new HashMap<>();


            HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("listAddgroup");
            HashMap<String, String> map2 = new HashMap<>();

            HashMap<String, String> map3 = (HashMap<String, String>) intent.getSerializableExtra("listAdd");
            HashMap<String, String> temp3 = new HashMap<>();

            // Picked groups are merged into groupsMap, and both views get the same merged copy, so
            // the for and cc pickers always show one common group selection.
            if (map != null) {
                groupsMap.putAll(map);
                temp2.putAll(groupsMap);
                forContactsView.setHashMapGroups(temp2);
                ccContactsView.setHashMapGroups(temp2);
                temp2.clear();
            }

            // The new picks are merged before the loop below, so during that loop every picked key
            // is already in forContacts.
            forContacts.putAll(map3);

            // temp3 is the union of both lists, with cc winning on a key clash, and is handed to
            // both views so each picker knows everything already chosen on either side.
            temp3.clear();
            temp3.putAll(forContacts);
            temp3.putAll(ccContacts);


            // A pick is dropped from forContacts when its key is in both maps and its value is
            // among the values of both. For example, with cc = {k1:id1} and picks {k1:id1,
            // k2:id2}, forContacts ends as {k2:id2}. Any other pick with non-null key and value is
            // re-put.
            for (Map.Entry<String, String> entry : map3.entrySet()) {
                if (ccContacts.containsKey(entry.getKey()) && ccContacts.containsValue(entry.getValue()) && forContacts.containsKey(entry.getKey()) && forContacts.containsValue(entry.getValue())) {
                    Logger2.log("Value cc: " + entry.getKey() + " - " + entry.getValue());
                    forContacts.remove(entry.getKey());
                    map3.remove(entry);
                } else {
                    if (!forContacts.containsKey(entry.getKey()) || !ccContacts.containsKey(entry.getKey())) {
                        Logger2.log("Value no cc: " + entry.getKey() + " - " + entry.getValue());
                        if (entry.getKey() != null && entry.getValue() != null) {
                            forContacts.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }

            forContactsView.setHashMapContactos(temp3);
            // The badge shows the count after the cc filtering above, while temp3 was built before
            // it.
            forContactsView.setBadge(String.valueOf(forContacts.size()));
            // The ID array follows HashMap iteration order. onItemUpdate later reads an item
            // position against that same order, so positions stay valid only while forContacts is
            // unchanged between showing and removing.
            String[] actualForContacts = new String[forContacts.size()];
            int i = 0;


            for (Map.Entry<String, String> entry : forContacts.entrySet()) {
                actualForContacts[i] = entry.getValue();
                i++;
            }

            // 0 marks the for list and 1 the cc list, matching the type values onItemUpdate
            // handles. The code and mask lists are looked up per contact ID from permissions.
            forContactsView.showContacts(actualForContacts, this, 0, AppUtils2.toPermissionCodesByValue(forContacts, permissions), AppUtils2.toPermissionMasksByValue(forContacts, permissions));


            ccContactsView.setHashMapContactos(temp3);

        } else if (resultCode == 98) {

            HashMap<String, String> temp = new HashMap<>();
            HashMap<String, String> temp2 = new HashMap<>();

            HashMap<String, String> map = (HashMap<String, String>) intent.getSerializableExtra("listAddgroup");
            HashMap<String, String> map2 = (HashMap<String, String>) intent.getSerializableExtra("listAdd");
            HashMap<String, String> temp3 = new HashMap<>();

            ccContacts.putAll(map2);

            if (map != null) {
                groupsMap.putAll(map);
                temp2.putAll(groupsMap);
                ccContactsView.setHashMapGroups(temp2);
                forContactsView.setHashMapGroups(temp2);
                temp2.clear();
            }

            temp3.putAll(forContacts);
            temp3.putAll(ccContacts);

            for (Map.Entry<String, String> entry : map2.entrySet()) {
                if (ccContacts.containsKey(entry.getKey()) && ccContacts.containsValue(entry.getValue()) && forContacts.containsKey(entry.getKey()) && forContacts.containsValue(entry.getValue())) {
                    Logger2.log("Value cc: " + entry.getKey() + " - " + entry.getValue());
                    ccContacts.remove(entry.getKey());
                    map2.remove(entry);
                } else {
                    if (!forContacts.containsKey(entry.getKey()) || !ccContacts.containsKey(entry.getKey())) {
                        Logger2.log("Value no cc: " + entry.getKey() + " - " + entry.getValue());
                        if (entry.getKey() != null && entry.getValue() != null) {
                            ccContacts.put(entry.getKey(), entry.getValue());
                        }
                    }
                }
            }

            ccContactsView.setHashMapContactos(temp3);
            ccContactsView.setBadge(String.valueOf(ccContacts.size()));
            String[] actualForContacts = new String[ccContacts.size()];
            int i = 0;

            for (Map.Entry<String, String> entry : ccContacts.entrySet()) {
                actualForContacts[i] = entry.getValue();
                i++;
            }

            // context is this same activity, so this call gets the same receiver as the for
            // branch.
            ccContactsView.showContacts(actualForContacts, context, 1, AppUtils2.toPermissionCodesByValue(ccContacts, permissions), AppUtils2.toPermissionMasksByValue(ccContacts, permissions));

            forContactsView.setHashMapContactos(temp3);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        hideKeyboard();
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.input_date:
                showDatePicker();
                break;
            case R.id.txt_ubication:

                Intent intent = new Intent(context, WebViewCordovaActivity.class);
                // Opens the web-view screen with tab value 13. The location field is filled only
                // when onUbication receives a LocationEvent.
                intent.putExtra("TAB_ACTIVITY", 13);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_note);
        bindViews();
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());

        new ThemeBackgroundHelper(toolbar, backgroundLayout, 1);


        AppUtils2.runStartupChecks(this);
        context = this;
        resources = getResources();
        userProfile = ProfileManager.getInstance().getSession();
        setListeners();
        initDate();

        // The "Category" extra is required: its name goes straight into the title bar, and
        // saveNote reads its ID and type.
        category = (Category) getIntent().getSerializableExtra("Category");
        titleBarView.setText(category.getName());
        setupContacts();
        editMode = getIntent().getBooleanExtra("edit", false);

        if (editMode) {
            activityId = getIntent().getStringExtra("activityID");
            // In edit mode only the title and notes stay editable, which matches the fields that
            // the edit path of saveNote writes back.
            disableEditing();
            loadActivity();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onItemUpdate(ItemUpdateEvent item) {

        if (item.getType() == 0) {
            if (forContacts.size() > 0) {
                int i = 0;
                for (Map.Entry<String, String> entry : forContacts.entrySet()) {
                    if (i == item.getPosition()) {
                        String key = "";
                        boolean removeGroup = false;

                        // Every selected group's members are loaded from the database. If one of
                        // them has the removed contact's ID, that group's key is dropped from
                        // groupsMap, so removing a member also deselects its group; when several
                        // groups match, only the last one found is removed.
                        for (Map.Entry<String, String> map : groupsMap.entrySet()) {
                            Logger2.log("GroupID:  = " + map.getValue());
                            ArrayList<Group> groups = (ArrayList<Group>) DatabaseHelper.getGroupsTable().getContactByID(map.getValue());

                            if (groups != null) {
                                for (Group group : groups) {
                                    Logger2.log("Student:  = " + group.getOwner() + " - " + entry.getValue());
                                    if (group.getOwner().equals(entry.getValue())) {
                                        Logger2.log("Igual:  = " + entry.getValue());
                                        key = map.getKey();
                                        removeGroup = true;
                                    }
                                }
                            }
                        }

                        if (removeGroup) {
                            groupsMap.remove(key);
                        }


                        forContacts.remove(entry.getKey());

                        // The views get what is left; each keeps its own copy (AddContactView).
                        HashMap<String, String> temp = new HashMap<>();
                        HashMap<String, String> temp2 = new HashMap<>();

                        temp.clear();
                        temp2.clear();

                        temp.putAll(groupsMap);
                        temp2.putAll(forContacts);
                        temp2.putAll(ccContacts);

                        forContactsView.setHashMapContactos(temp2);
                        forContactsView.setHashMapGroups(temp);
                        ccContactsView.setHashMapGroups(temp);

                        forContactsView.setBadge(String.valueOf(forContacts.size()));


                        String[] actualForContacts = new String[forContacts.size()];
                        int x = 0;

                        for (Map.Entry<String, String> entry2 : forContacts.entrySet()) {
                            actualForContacts[x] = entry2.getValue();
                            x++;
                        }

                        // The remaining names are rebuilt in the new iteration order, so later
                        // positions refer to this redrawn list.
                        forContactsView.showContacts(actualForContacts, this, 0, AppUtils2.toPermissionCodesByValue(forContacts, permissions), AppUtils2.toPermissionMasksByValue(forContacts, permissions));
                        ccContactsView.setHashMapContactos(temp2);

                        // the map was just modified, so the iteration must stop here
                        break;
                    }
                    i++;
                }
            }
        }

        if (item.getType() == 1) {
            if (ccContacts.size() > 0) {
                int i = 0;
                for (Map.Entry<String, String> entry : ccContacts.entrySet()) {
                    // Same removal procedure as the type 0 branch above, applied to ccContacts and
                    // the cc view.
                    Logger2.log("Elimino:  = " + i + "  " + item.getPosition());
                    if (i == item.getPosition()) {
                        String key = "";
                        boolean removeGroup = false;

                        for (Map.Entry<String, String> map : groupsMap.entrySet()) {
                            Logger2.log("GroupID:  = " + map.getValue());
                            ArrayList<Group> groups = (ArrayList<Group>) DatabaseHelper.getGroupsTable().getContactByID(map.getValue());

                            if (groups != null) {
                                for (Group group : groups) {
                                    Logger2.log("Student:  = " + group.getOwner() + " - " + entry.getValue());
                                    if (group.getOwner().equals(entry.getValue())) {
                                        Logger2.log("Igual:  = " + entry.getValue());
                                        key = map.getKey();
                                        removeGroup = true;
                                    }
                                }
                            }
                        }

                        if (removeGroup) {
                            groupsMap.remove(key);
                        }


                        ccContacts.remove(entry.getKey());

                        HashMap<String, String> temp = new HashMap<>();
                        HashMap<String, String> temp2 = new HashMap<>();


                        temp.putAll(groupsMap);
                        temp2.putAll(forContacts);
                        temp2.putAll(ccContacts);

                        ccContactsView.setHashMapContactos(temp2);
                        forContactsView.setHashMapGroups(temp);
                        ccContactsView.setHashMapGroups(temp);

                        ccContactsView.setBadge(String.valueOf(ccContacts.size()));


                        String[] actualForContacts = new String[ccContacts.size()];
                        int x = 0;

                        for (Map.Entry<String, String> entry2 : ccContacts.entrySet()) {
                            actualForContacts[x] = entry2.getValue();
                            x++;
                        }

                        ccContactsView.showContacts(actualForContacts, this, 1, AppUtils2.toPermissionCodesByValue(ccContacts, permissions), AppUtils2.toPermissionMasksByValue(ccContacts, permissions));
                        forContactsView.setHashMapContactos(temp2);

                        // the map was just modified, so the iteration must stop here
                        break;
                    }
                    i++;
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.aceptar:
                titleText = titleInput.getText().toString();
                if (!titleText.isEmpty() && titleText.length() >= 0) {
                    saveNote();
                } else {
                    titleInput.setError(getString(R.string.require_field));
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermisosContact(PermisoItem pi) {

        PermissionLevels p = new PermissionLevels();
        p.setFirstLevel(pi.id);
        p.setSecondLevel(pi.value);
        p.setName(pi.label);
        p.setThirdLevel(7);
        AddListPermisos(p);

        ccContactsView.showContacts(AppUtils2.valuesToArray(ccContacts), this, 1, AppUtils2.toPermissionCodesByValue(ccContacts, permissions), AppUtils2.toPermissionMasksByValue(ccContacts, permissions));
        forContactsView.showContacts(AppUtils2.valuesToArray(forContacts), this, 0, AppUtils2.toPermissionCodesByValue(forContacts, permissions), AppUtils2.toPermissionMasksByValue(forContacts, permissions));
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        saveMenuItem = menu.findItem(R.id.aceptar);

        if (editMode) {
            saveMenuItem.setEnabled(true);
        } else {
            saveMenuItem.setEnabled(false);
        }
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbication(LocationEvent event) {
        Logger2.log("Location: " + event.name.toString());
        Logger2.log("Location: " + event.place.toString());
        locationView.setText(event.name);
        place = event.place;
    }

    /**
     * Entry point taking a View. It applies the same empty-title check as the save menu item
     * before calling saveNote.
     */
    public void saveActivity(View v) {
        titleText = titleInput.getText().toString();
        if (!titleText.isEmpty() && titleText.length() >= 0) {
            saveNote();
        } else {
            titleInput.setError(getString(R.string.require_field));
        }
    }

    private void showDatePicker() {
        // The listener gets this activity, which is how the picked value can reach the screen.
        AppUtils2.showDateTimePicker(context, true, new DateClickListener(this));

    }

    private void disableEditing() {
        // The contact pickers are hidden, and the date, location and tracking controls are
        // disabled, because the edit path of saveNote never writes contacts, date, place or
        // tracking.
        ccContactsView.setVisibility(View.GONE);
        forContactsView.setVisibility(View.GONE);
        locationView.setEnabled(false);
        dateView.setEnabled(false);
        keepTrackingSwitch.setEnabled(false);
    }

    /**
     * When no activity matches activityId, the form keeps its defaults and today's date.
     */
    private void loadActivity() {
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);

        if (activity != null) {
            titleInput.setText(activity.getTitle());
            titleInput.setSelection(activity.getTitle().length());
            notesInput.setText(activity.getTextNotes());
            locationView.setText(activity.getDescriptionToShow());
            if (activity.isKeepTracking()) {
                keepTrackingSwitch.setChecked(true);
            }

            // Stored start dates are UTC strings with a literal Z. Parsing them in GMT and
            // formatting with a pattern that has no zone set shows the time in the device's
            // default zone.
            SimpleDateFormat formatoEntrada = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                    Locale.getDefault());
            formatoEntrada.setTimeZone(TimeZone.getTimeZone("GMT"));

            try {
                Date d = formatoEntrada.parse(activity.getStartDate());
                dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
                dateView.setText(org.apache.commons.lang3.text.WordUtils.capitalize(dateFormat.format(d)));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    private void initDate() {
        // Only the date part is shown here. The time of day stays in today and selectedDate, which
        // point to the same Date object.
        dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy");
        today = new Date();
        selectedDate = today;
        dateView.setText(org.apache.commons.lang3.text.WordUtils.capitalize(dateFormat.format(selectedDate)));
    }

    private void setupContacts() {
        // The views receive the maps, each keeping its own copy, and badges start at "0". Codes 99 and
        // 98 match the two branches of onActivityResult. When the profile does not allow sharing,
        // both views get 999999, which neither branch handles.
        forContactsView.setText(R.string.meeting_for);
        forContactsView.setHashMapContactos(forContacts);
        forContactsView.setHashMapGroups(groupsMap);
        forContactsView.setBadge("0");
        if (!userProfile.isSharingAllowed()) {
            forContactsView.setIntResult(999999);
        } else {
            forContactsView.setIntResult(99);
        }

        ccContactsView.setText(R.string.meeting_cc);
        ccContactsView.setHashMapContactos(ccContacts);
        ccContactsView.setHashMapGroups(groupsMap);
        ccContactsView.setBadge("0");
        if (!userProfile.isSharingAllowed()) {
            ccContactsView.setIntResult(999999);
        } else {
            ccContactsView.setIntResult(98);
        }
    }

    private void setListeners() {
        // context must already hold this activity, as onCreate ensures, or the views would get a
        // null listener.
        dateView.setOnClickListener(context);
        forContactsView.setOnClickListener(context);
        ccContactsView.setOnClickListener(context);
        locationView.setOnClickListener(context);

        titleInput.setOnEditorActionListener(new NoteTitleEditorListener(this));
        titleInput.addTextChangedListener(new TitleTextWatcher(this));


        keepTrackingSwitch.setOnCheckedChangeListener(new SwitchCheckListener(this));
    }

    private void bindViews() {
        // Every other setup step reads these fields, so this must run right after setContentView.
        toolbar = findViewById(R.id.toolbar);
        backgroundLayout = findViewById(R.id.fondo);
        notesInput = findViewById(R.id.input_notes);
        titleInput = findViewById(R.id.input_title);
        dateView = findViewById(R.id.input_date);
        snackContainer = findViewById(R.id.snack);
        keepTrackingSwitch = findViewById(R.id.mySwitch);
        locationView = findViewById(R.id.txt_ubication);
        titleBarView = findViewById(R.id.bartitle);
        forContactsView = findViewById(R.id.button_for);
        ccContactsView = findViewById(R.id.button_cc);
    }

    /**
     * The whole save runs inside one try. Any exception re-enables the save item, closes the
     * progress dialog and shows the failure toast. Disabling the item first keeps a second tap
     * from starting a second save.
     */
    private void saveNote() {
        try {
            AppUtils2.showProgressDialog(context, "Por favor espere..., Estamos guardando la nota.");
            saveMenuItem.setEnabled(false);


            // This pattern has no zone set, so it writes local time followed by a literal Z. The
            // GMT string is built separately and becomes the start date.
            dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            String dateString = dateFormat.format(selectedDate);
            String dateStringGMT = DateHelper.formatUtcIso(selectedDate);
            // For example, user name U and a place with name P and address A give "U,\n" plus the
            // formatted date, then " P A". Empty place parts are skipped.
            summary = ProfileManager.getInstance().getUserName() + ",\n" + DateHelper.formatDate(dateString, "EE, MMM dd, yyyy");

            if (place != null) {
                if (!place.getName().isEmpty()) {
                    summary = summary + " " + place.getName();
                }

                if (!place.getFormattedAddress().isEmpty()) {
                    summary = summary + " " + place.getFormattedAddress();
                }
            }

            String dateTranform = DateHelper.formatDate(dateString, "yyyy-MM-dd HH:mm:ss.SSS");


            // Only the title, the notes and the update timestamps are written. The activity is
            // marked not synced when it was synced, and the update is posted on EventBus before
            // the screen finishes. When no activity is found, nothing is written and the screen
            // stays open.
            if (editMode) {
                Activity activity = DatabaseHelper.getActivityTable().get(activityId);
                AppUtils2.dismissProgressDialog();

                if (activity != null) {
                    activity.setTitle(titleText);
                    activity.setTextNotes(notesInput.getText().toString());
                    activity.setUpdatedAt(AppUtils.getCurrentDate());
                    activity.setUpdatedAtTimeIntervalSince1970(AppUtils.getCurrentTimeInterval());
                    DatabaseHelper.getActivityTable().update(activity);

                    if (ToDoSharing.roomExists(activityId)) {
                        ToDoSharing.shareToDoUpdate(activityId, false);
                    }

                    EventBus.getDefault().post(new ActivityUpdatedEvent(
                            activity.getActivityID(), activity.getStartDate()));

                    finish();
                } else {
                    saveMenuItem.setEnabled(true);
                }
            } else {
                // A new activity with positional fields. The start date is the GMT string, several
                // long fields hold selectedDate in milliseconds, and category data supplies the
                // type, name and progress.
                activity = new Activity("",
                        category.getCategoryId(),
                        "",
                        "DA280429-DDCA-4D9B-99BF-F8DA45533E15",
                        "",
                        ProfileManager.getInstance().getUser().getAccount().getId(),
                        "",
                        titleText,
                        titleText,
                        notesInput.getText().toString(),
                        summary,
                        true,
                        dateStringGMT,
                        new Long(selectedDate.getTime()).longValue(),
                        "",
                        new Long(selectedDate.getTime()).longValue(),
                        Float.parseFloat("0"),
                        0,
                        "0",
                        "",
                        category.getActivityType(),
                        category.getName(),
                        category.getProjectProgress(),
                        false,
                        priority,
                        0L,
                        true,
                        false,
                        false,
                        0,
                        0,
                        "",
                        0,
                        reminderEnabled,
                        false,
                        "",
                        false,
                        false,
                        AppUtils.getCurrentDate(),
                        AppUtils.getCurrentTimeInterval(),
                        dateTranform,
                        new Long(selectedDate.getTime()).longValue());

                // The channel ID is set to the activity's own ID.
                activity.setChannelID(activity.getActivityID());

                // Every later row (place, sharing, action, tracking, reminder) is written only
                // after this insert succeeds. On failure the user can tap save again.
                if (DatabaseHelper.getActivityTable().insert(activity)) {
                    AppUtils2.dismissProgressDialog();
                    AppUtils2.showToast(context, resources.getString(R.string.save_note));

                    List<Supervisor> supervisorList = DatabaseHelper.getSupervisorTable().getByCategoryID();

                    // supervisors of this note's category are added to the cc contacts
                    if (supervisorList.size() > 0) {

                        if (ccContacts.size() > 0) {
                            // The loop walks a copy of ccContacts, so putting supervisors into the
                            // live map doesn't break the iteration. A supervisor whose category
                            // matches is put whenever its contact ID differs from the entry being
                            // checked; putting under the same contact key again only overwrites.
                            for (Map.Entry<String, String> entry : new HashMap<>(ccContacts).entrySet()) {
                                for (Supervisor supervisor : supervisorList) {

                                    String categoryID = DatabaseHelper.getCategorySupervisorTable().getCategoryBySupervisorID(supervisor.getSupervisorId());
                                    Logger2.log("Key:  = " + category.getCategoryId() + "  " + categoryID);

                                    if (category.getCategoryId().trim().equals(categoryID)) {

                                        if (!supervisor.getFullName().equals(entry.getValue())) {
                                            ccContacts.put(supervisor.getUserID(), supervisor.getFullName());
                                            Logger2.log("Inserto:  = " + entry.getKey() + "  " + entry.getValue());
                                        }
                                    }
                                }
                            }
                        } else {
                            // With no cc contacts yet, every supervisor whose category matches
                            // this note's category is added. Unlike the branch above, the category
                            // ID is compared without trimming.
                            for (Supervisor supervisor : supervisorList) {
                                String categoryID = DatabaseHelper.getCategorySupervisorTable().getCategoryBySupervisorID(supervisor.getSupervisorId());
                                Logger2.log("Key:  = " + category.getCategoryId() + "  " + categoryID);

                                if (category.getCategoryId().equals(categoryID)) {
                                    ccContacts.put(supervisor.getUserID(), supervisor.getFullName());
                                    Logger2.log("Key:  = " + supervisor.getUserID() + "  " + supervisor.getFullName());
                                }
                            }
                        }
                    }


                    if (place != null) {
                        // The place row is written first, then the link row that ties the activity
                        // ID to the place ID with the place's flags and timestamps.
                        DatabaseHelper.getPlaceTable().insert(place);

                        activityPlace = new ActivityPlace(activity.getActivityID(),
                                place.getPlaceID(),
                                place.isDisabled(),
                                place.isSynced(),
                                place.getUpdatedAt(),
                                place.getUpdatedAtTimeIntervalSince1970());

                        DatabaseHelper.getActivityPlaceTable().insert(activityPlace);
                    }


                    HashMap<String, String> gruposact = new HashMap<>();
                    // The empty group map means groupsMap is never sent. Only the two contact
                    // lists and the permissions go to sharing.
                    ActivitySharing.shareActivity(activity.getActivityID(),
                            forContacts, ccContacts, permissions, "", false,
                            gruposact, "");
                    ToDoSharing.requestSharedUsersSync(activity.getActivityID());
                    ActivityTag action2 = new ActivityTag();
                    action2.setActivityId(activity.getActivityID());
                    action2.setTagId("CB8DBCCF-B020-4D3A-B63F-E32F69CB725E");
                    action2.setUpdatedAt(AppUtils.getCurrentDate());
                    action2.setUpdatedAtTimeInterval(AppUtils.getCurrentTimeInterval());
                    DatabaseHelper.getActivityTagTable().insert(action2);

                    CalendarActivityTracking tracking =
                            new CalendarActivityTracking("",
                                    activity.getActivityID(),
                                    activity.getStartDate(),
                                    AppUtils.getCurrentTimeInterval(),
                                    "",
                                    0L,
                                    255,
                                    AppUtils.getCurrentTimeInterval(),
                                    false,
                                    false,
                                    false,
                                    AppUtils.getCurrentDate(),
                                    AppUtils.getCurrentTimeInterval());
                    DatabaseHelper.getCalendarActivityTrackingTable().insert(tracking);

                    String dateReminder;
                    String originalFormatedDate;
                    // When DateUtils.a returns false for selectedDate and today, the reminder
                    // moves to 07:00:00.000 on the selected day, in the device's zone.
                    // dateReminder gets the GMT form and originalFormatedDate the local
                    // "yyyy-MM-dd HH:mm:ss.SSS" form.
                    if (!DateUtils.isSameDay(selectedDate, today)) {
                        java.util.Calendar c = java.util.Calendar.getInstance();
                        c.setTime(selectedDate);
                        c.set(java.util.Calendar.AM_PM, 0);
                        c.set(java.util.Calendar.HOUR_OF_DAY, 7);
                        c.set(java.util.Calendar.MINUTE, 0);
                        c.set(java.util.Calendar.SECOND, 0);
                        c.set(java.util.Calendar.MILLISECOND, 0);
                        Date newDate = c.getTime();
                        dateReminder = DateHelper.formatUtcIso(newDate);
                        dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
                        originalFormatedDate = dateFormat.format(newDate);

                        Logger2.log("Nota:Info: " + originalFormatedDate);
                    } else {
                        // Otherwise the reminder fires at the activity's start date.
                        // originalFormatedDate then uses the pattern dateFormat was given at the
                        // top of saveNote.
                        dateReminder = activity.getStartDate();
                        originalFormatedDate = dateFormat.format(selectedDate);
                        Logger2.log("Nota:Info2: " + originalFormatedDate);
                    }

                    Reminder reminder = new Reminder("",
                            activity.getActivityID(),
                            String.valueOf(ReminderAlarmHelper.nextUniqueId()),
                            activity.getActivityID(),
                            titleText,
                            summary,
                            dateReminder,
                            DateHelper.repeatType,
                            true,
                            false,
                            false,
                            false,
                            AppUtils.getCurrentDate(),
                            AppUtils.getCurrentTimeInterval());

                    // The alarm ID comes from ReminderAlarmHelper.nextUniqueId(), and the alarm is
                    // scheduled only if the reminder row was stored.
                    if (DatabaseHelper.getReminderTable().insert(reminder)) {
                        DateHelper.scheduleReminder(context, reminder, originalFormatedDate, summary);
                    }

                    Intent intent = new Intent(context, HomeTabActivity.class);
                    // CLEAR_TASK with CLEAR_TOP makes the home tabs the only screen in the task,
                    // so back doesn't return to this form after saving.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    saveMenuItem.setEnabled(true);
                    AppUtils2.dismissProgressDialog();
                    AppUtils2.showToast(context, resources.getString(R.string.fail_save_note));
                }
            }
        } catch (Exception e) {
            saveMenuItem.setEnabled(true);
            AppUtils2.dismissProgressDialog();
            AppUtils2.showToast(context, resources.getString(R.string.fail_save_note));
            Logger2.error(e.getMessage());
        }
    }

    public void updateDateView() {
        // Shows today, not selectedDate, using the pattern dateFormat currently holds.
        dateView.setText(org.apache.commons.lang3.text.WordUtils.capitalize(dateFormat.format(today)));
    }

    public void showSnackbar(String text) {
        // A long snackbar in the snack container, with the Material snackbar_text view recolored
        // red at 16 sp.
        snackbar = Snackbar.make(snackContainer, text, Snackbar.LENGTH_LONG);

        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.RED);
        textView.setTextSize(16);
        snackbar.show();
    }

    public void hideKeyboard() {
        // Only the input that has focus, title or notes, gets its keyboard hidden. When neither
        // has focus, nothing happens.
        if (titleInput.hasFocus()) {
            AppUtils.hideKeyboard(context, titleInput);
        } else if (notesInput.hasFocus()) {
            AppUtils.hideKeyboard(context, notesInput);
        }
    }
}
