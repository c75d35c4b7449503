/*
 * Task editor, opened from CategoriesActivity (new task: "edit" false) and from the activity
 * action sheet (edit: "edit" true with "activityID"); both pass the "Category". The user gives a
 * title, notes, a date and time not in the past, a priority, whether to be notified, a location
 * (one GPS fix confirmed in ShareLocationActivity, request 50) and the "for"/"cc" contacts.
 * Saving a new task stores the activity with its place, sharing, action, tracking and reminder
 * rows and returns to the home tabs; saving in edit mode rewrites title, notes, priority and date.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.ProgressDialog;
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
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.ItemUpdateEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.permisos.PermisoItem;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.snackbar.Snackbar;

import org.apache.commons.lang3.text.WordUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import common.internal.logging.Logger2;
import location.tracking.core.LocationManagerWrapper;

public class TaskActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private LinearLayout backgroundLayout;
    private LinearLayout snackContainer;
    private TextView titleBarView;
    private TextView locationText;
    private Switch prioritySwitch;
    private Switch notifySwitch;
    private Switch trackingSwitch;
    private ActivityEditorHelper editor;

    TaskActivity context;
    Resources resources;
    EditText titleInput;
    EditText notesInput;
    TextView dateText;
    MenuItem saveMenuItem;
    String title = "";
    String placeholderText = "";
    boolean editMode = false;
    int priority = 0;
    boolean notifyEnabled = true;
    /** Mirrors the tracking switch; nothing reads it when saving. */
    boolean unusedFlag = false;
    /** The picked start; currentDate is when the screen opened, the earliest start allowed. */
    Date startDate;
    Date currentDate;
    SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");

    private Category category;
    private String activityId;
    private Place place;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_task);
        context = this;
        resources = getResources();
        bindViews();
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, backgroundLayout, 1);
        AppUtils2.runStartupChecks(this);

        category = (Category) getIntent().getSerializableExtra("Category");
        titleBarView.setText(category.getName());
        editor = new ActivityEditorHelper(this, (AddContactView) findViewById(R.id.button_for), (AddContactView) findViewById(R.id.button_cc));

        currentDate = new Date();
        startDate = currentDate;
        refreshDateText();
        setListeners();

        editMode = getIntent().getBooleanExtra("edit", false);
        if (editMode) {
            activityId = getIntent().getStringExtra("activityID");
            // Contacts, place and tracking are not rewritten in edit mode.
            editor.hidePickers();
            locationText.setEnabled(false);
            trackingSwitch.setEnabled(false);
            loadActivity();
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        backgroundLayout = findViewById(R.id.fondo);
        snackContainer = findViewById(R.id.snack);
        titleBarView = findViewById(R.id.bartitle);
        titleInput = findViewById(R.id.input_title);
        notesInput = findViewById(R.id.input_notes);
        dateText = findViewById(R.id.input_date);
        locationText = findViewById(R.id.txt_ubication);
        prioritySwitch = findViewById(R.id.switch_priority);
        notifySwitch = findViewById(R.id.switch_notify);
        trackingSwitch = findViewById(R.id.mySwitch);
    }

    private void setListeners() {
        dateText.setOnClickListener(this);
        locationText.setOnClickListener(this);
        titleInput.setOnEditorActionListener(new TaskTitleEditorActionListener(this));
        titleInput.addTextChangedListener(new TaskTitleWatcher(this));
        prioritySwitch.setOnCheckedChangeListener(new TaskPriorityCheckListener(this));
        notifySwitch.setChecked(notifyEnabled);
        notifySwitch.setOnCheckedChangeListener(new TaskCheckedListener(this));
        trackingSwitch.setOnCheckedChangeListener(new TrackingSwitchListener(this));
    }

    private void loadActivity() {
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity == null) {
            return;
        }
        titleInput.setText(activity.getTitle());
        titleInput.setSelection(activity.getTitle().length());
        notesInput.setText(activity.getTextNotes());
        locationText.setText(activity.getDescriptionToShow());
        prioritySwitch.setChecked(activity.getPriority() == 1);
        trackingSwitch.setChecked(activity.isKeepTracking());
        Date stored = ActivityEditorHelper.parseUtc(activity.getStartDate());
        if (stored != null) {
            startDate = stored;
            // A stored start in the past stays allowed when editing.
            if (stored.before(currentDate)) {
                currentDate = stored;
            }
            refreshDateText();
        }
    }

    /** Shows startDate again, e.g. after a rejected pick. */
    void refreshDateText() {
        placeholderText = WordUtils.capitalize(dateFormat.format(startDate));
        dateText.setText(placeholderText);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.input_date) {
            AppUtils2.showDateTimePicker(context, false, new TaskDateCallback(this));
        } else if (v.getId() == R.id.txt_ubication) {
            requestLocation();
        }
    }

    /** One GPS fix, then ShareLocationActivity confirms the place (LocationReceivedCallback). */
    private void requestLocation() {
        if (!LocationManagerWrapper.from(context).request().state().isEnabled()) {
            Toast.makeText(context, resources.getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(resources.getString(R.string.getubicacion));
        dialog.setCancelable(false);
        dialog.show();
        LocationManagerWrapper.SyncRequest request = LocationManagerWrapper.from(context).request();
        request.single();
        request.start(new LocationReceivedCallback(this, dialog));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (editor.onResult(resultCode, intent)) {
            return;
        }
        // ShareLocationActivity answers with result code 50 and the "Place" extra (null if none).
        if (resultCode == 50 && intent != null) {
            Place picked = (Place) intent.getSerializableExtra("Place");
            if (picked != null) {
                place = picked;
                locationText.setText(place.getFormattedAddress());
            }
        }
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
        editor.onItemUpdate(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPermisosContact(PermisoItem item) {
        editor.onPermission(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        saveMenuItem = menu.findItem(R.id.aceptar);
        saveMenuItem.setEnabled(editMode);
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else if (item.getItemId() == R.id.aceptar) {
            title = titleInput.getText().toString();
            if (title.isEmpty()) {
                titleInput.setError(getString(R.string.require_field));
            } else {
                saveTask();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveTask() {
        try {
            saveMenuItem.setEnabled(false);
            String startGMT = DateHelper.formatUtcIso(startDate);
            String summary = ProfileManager.getInstance().getUserName() + ",\n"
                    + WordUtils.capitalize(dateFormat.format(startDate));
            if (place != null) {
                summary = summary + " " + place.getFormattedAddress();
            }

            if (editMode) {
                Activity activity = DatabaseHelper.getActivityTable().get(activityId);
                if (activity != null) {
                    boolean dateChanged = !startGMT.equals(activity.getStartDate());
                    activity.setTitle(title);
                    activity.setTextNotes(notesInput.getText().toString());
                    activity.setPriority(priority);
                    activity.setStartDate(startGMT);
                    activity.setStartDateTimeIntervalSince1970(startDate.getTime());
                    activity.setUpdatedAt(AppUtils.utcTimestampMinute());
                    activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                    DatabaseHelper.getActivityTable().update(activity);
                    ToDoSharing.shareToDoUpdate(activityId, dateChanged);
                    EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
                    finish();
                }
                return;
            }

            AppUtils2.showProgressDialog(context, resources.getString(R.string.title_progres_espere));
            Activity activity = new Activity("", category.getCategoryId(), "", "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "",
                    ProfileManager.getInstance().getUser().getAccount().getId(), "", title, title,
                    notesInput.getText().toString(), summary, false, startGMT, startDate.getTime(), startGMT,
                    startDate.getTime(), 0f, priority, "0", "", category.getActivityType(), category.getName(),
                    category.getProjectProgress(), false, "", 0L, true, false, false, 0, 0, "", 0,
                    trackingSwitch.isChecked(), false, "", false, false, AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            activity.setChannelID(activity.getActivityID());

            if (DatabaseHelper.getActivityTable().insert(activity)) {
                editor.saveRelated(context, activity, category, place, summary, startDate, notifyEnabled);
                AppUtils2.dismissProgressDialog();
                Intent intent = new Intent(context, HomeTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                saveMenuItem.setEnabled(true);
                AppUtils2.dismissProgressDialog();
                showSnackbar(resources.getString(R.string.fail_save_note));
            }
        } catch (Exception e) {
            saveMenuItem.setEnabled(true);
            AppUtils2.dismissProgressDialog();
            showSnackbar(resources.getString(R.string.fail_save_note));
            Logger2.error(e.getMessage());
        }
    }

    public void showSnackbar(String text) {
        Snackbar snackbar = Snackbar.make(snackContainer, text, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.RED);
        snackbar.show();
    }

    @Override
    public void onBackPressed() {
        AppUtils.hideKeyboard(context, titleInput);
        super.onBackPressed();
    }
}
