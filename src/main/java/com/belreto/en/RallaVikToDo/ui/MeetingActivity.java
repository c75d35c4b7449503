/*
 * Meeting editor, opened from CategoriesActivity (new: "edit" false) and from the activity action
 * sheet (edit: "edit" true with "activityID"); both pass the "Category". A meeting has a title,
 * notes, a start and an end (MeetingDateCallback mode 0 and 1; the all-day switch collapses both to
 * one day), a location (one fix through SmartLocation, confirmed in ShareLocationActivity, request
 * 50) and "for"/"cc" participants. Saving without participants asks first (noparticipantes);
 * persistActivity then stores it like TaskActivity does, or in edit mode rewrites title, notes and
 * dates.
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
import androidx.appcompat.app.AlertDialog;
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
import io.nlopez.smartlocation.SmartLocation;

public class MeetingActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private LinearLayout backgroundLayout;
    private LinearLayout snackContainer;
    private TextView titleBarView;
    private TextView locationText;
    private EditText notesInput;
    private Switch privateSwitch;
    private Switch stateSwitch;
    private ActivityEditorHelper editor;

    MeetingActivity activityContext;
    Resources resources;
    EditText titleInput;
    MenuItem acceptMenuItem;
    String title = "";
    TextView startDateView;
    TextView endDateView;
    /** The all-day switch: on, start and end are one day and shown without time. */
    Switch repeatSwitch;
    boolean allDay = false;
    /** Mirrors the mode switch; nothing in the save reads it. */
    boolean privateFlag = false;
    /** Mirrors the state switch; stored as the activity's keep-tracking flag. */
    boolean synced = false;
    Date startDate;
    Date endDate;
    String selectedDateText = "";
    String startDateText = "";
    String endDateRaw = "";
    String endDateText = "";
    SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");

    private Category category;
    private boolean editMode = false;
    private String activityId;
    private Place place;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_meeting);
        activityContext = this;
        resources = getResources();
        bindViews();
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, backgroundLayout, 1);
        AppUtils2.runStartupChecks(this);

        category = (Category) getIntent().getSerializableExtra("Category");
        titleBarView.setText(category.getName());
        editor = new ActivityEditorHelper(this, (AddContactView) findViewById(R.id.button_for), (AddContactView) findViewById(R.id.button_cc));

        startDate = new Date();
        updateEndDate();
        startDateText = WordUtils.capitalize(dateFormat.format(startDate));
        startDateView.setText(startDateText);
        setListeners();

        editMode = getIntent().getBooleanExtra("edit", false);
        if (editMode) {
            activityId = getIntent().getStringExtra("activityID");
            editor.hidePickers();
            locationText.setEnabled(false);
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
        startDateView = findViewById(R.id.txt_start_date);
        endDateView = findViewById(R.id.txt_end_date);
        locationText = findViewById(R.id.txt_ubication);
        repeatSwitch = findViewById(R.id.switch_all_day);
        privateSwitch = findViewById(R.id.switch_private);
        stateSwitch = findViewById(R.id.mySwitch);
    }

    private void setListeners() {
        startDateView.setOnClickListener(this);
        endDateView.setOnClickListener(this);
        locationText.setOnClickListener(this);
        findViewById(R.id.img_videocall).setOnClickListener(new ComingSoonClickListener(this));
        titleInput.setOnEditorActionListener(new MeetingTitleEditorActionListener(this));
        titleInput.addTextChangedListener(new MeetingTitleWatcher(this));
        repeatSwitch.setOnCheckedChangeListener(new MeetingDateToggleListener(this));
        privateSwitch.setOnCheckedChangeListener(new MeetingModeToggleListener(this));
        stateSwitch.setOnCheckedChangeListener(new MeetingStateToggleListener(this));
    }

    private void loadActivity() {
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity == null) {
            return;
        }
        titleInput.setText(activity.getTitle());
        notesInput.setText(activity.getTextNotes());
        locationText.setText(activity.getDescriptionToShow());
        stateSwitch.setChecked(activity.isKeepTracking());
        Date start = ActivityEditorHelper.parseUtc(activity.getStartDate());
        Date end = ActivityEditorHelper.parseUtc(activity.getEndDate());
        if (start != null) {
            startDate = start;
            endDate = end != null ? end : start;
        }
        repeatSwitch.setChecked(activity.isAllDay());
        applyDateFormat(activity.isAllDay() ? "EE, MMM dd, yyyy" : "EE, MMM dd, yyyy  hh:mm a", activity.isAllDay());
    }

    /** Shows start and end with the pattern; all day moves the end onto the start's day. */
    void applyDateFormat(String pattern, boolean allDay) {
        dateFormat = new SimpleDateFormat(pattern);
        if (allDay) {
            endDate = startDate;
        }
        startDateText = WordUtils.capitalize(dateFormat.format(startDate));
        endDateText = WordUtils.capitalize(dateFormat.format(endDate));
        startDateView.setText(startDateText);
        endDateView.setText(endDateText);
        endDateView.setEnabled(!allDay);
    }

    /** The end goes back to one hour after the start. */
    void updateEndDate() {
        endDate = new Date(startDate.getTime() + 60 * 60 * 1000L);
        endDateRaw = dateFormat.format(endDate);
        endDateText = WordUtils.capitalize(endDateRaw);
        endDateView.setText(endDateText);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_start_date) {
            AppUtils2.showDateTimePicker(activityContext, false, new MeetingDateCallback(this, 0));
        } else if (v.getId() == R.id.txt_end_date) {
            AppUtils2.showDateTimePicker(activityContext, false, new MeetingDateCallback(this, 1));
        } else if (v.getId() == R.id.txt_ubication) {
            if (!SmartLocation.with(activityContext).location().state().locationServicesEnabled()) {
                Toast.makeText(activityContext, resources.getString(R.string.gpsdesactivate), Toast.LENGTH_SHORT).show();
                return;
            }
            ProgressDialog dialog = new ProgressDialog(activityContext);
            dialog.setMessage(resources.getString(R.string.getubicacion));
            dialog.setCancelable(false);
            dialog.show();
            SmartLocation.with(activityContext).location().oneFix().start(new MeetingLocationListener(this, dialog));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (editor.onResult(resultCode, intent)) {
            return;
        }
        if (resultCode == 50 && intent != null && intent.getSerializableExtra("Place") != null) {
            place = (Place) intent.getSerializableExtra("Place");
            locationText.setText(place.getFormattedAddress());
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
        acceptMenuItem = menu.findItem(R.id.aceptar);
        acceptMenuItem.setEnabled(editMode);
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
            } else if (!editMode && editor.forContacts.isEmpty() && editor.ccContacts.isEmpty()) {
                new AlertDialog.Builder(activityContext)
                        .setMessage(resources.getString(R.string.noparticipantes))
                        .setPositiveButton(resources.getString(R.string.aceptar), new MeetingDialogClickListener(this))
                        .setNegativeButton(resources.getString(R.string.cancel), null)
                        .show();
            } else {
                persistActivity();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    void persistActivity() {
        try {
            acceptMenuItem.setEnabled(false);
            String startGMT = DateHelper.formatUtcIso(startDate);
            String endGMT = DateHelper.formatUtcIso(endDate);
            String summary = ProfileManager.getInstance().getUserName() + ",\n" + startDateText;
            if (place != null) {
                summary = summary + " " + place.getFormattedAddress();
            }

            if (editMode) {
                Activity activity = DatabaseHelper.getActivityTable().get(activityId);
                if (activity != null) {
                    boolean dateChanged = !startGMT.equals(activity.getStartDate()) || !endGMT.equals(activity.getEndDate());
                    activity.setTitle(title);
                    activity.setTextNotes(notesInput.getText().toString());
                    activity.setAllDay(allDay);
                    activity.setStartDate(startGMT);
                    activity.setStartDateTimeIntervalSince1970(startDate.getTime());
                    activity.setEndDate(endGMT);
                    activity.setEndDateTimeIntervalSince1970(endDate.getTime());
                    activity.setUpdatedAt(AppUtils.utcTimestampMinute());
                    activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                    DatabaseHelper.getActivityTable().update(activity);
                    ToDoSharing.shareToDoUpdate(activityId, dateChanged);
                    EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
                    finish();
                }
                return;
            }

            AppUtils2.showProgressDialog(activityContext, resources.getString(R.string.title_progres_espere));
            float hours = (endDate.getTime() - startDate.getTime()) / 3600000f;
            Activity activity = new Activity("", category.getCategoryId(), "", "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "",
                    ProfileManager.getInstance().getUser().getAccount().getId(), "", title, title,
                    notesInput.getText().toString(), summary, allDay, startGMT, startDate.getTime(), endGMT,
                    endDate.getTime(), hours, 0, "0", "", category.getActivityType(), category.getName(),
                    category.getProjectProgress(), false, "", 0L, true, false, false, 0, 0, "", 0,
                    synced, false, "", false, false, AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            activity.setChannelID(activity.getActivityID());

            if (DatabaseHelper.getActivityTable().insert(activity)) {
                editor.saveRelated(activityContext, activity, category, place, summary, startDate, true);
                AppUtils2.dismissProgressDialog();
                Intent intent = new Intent(activityContext, HomeTabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else {
                acceptMenuItem.setEnabled(true);
                AppUtils2.dismissProgressDialog();
                showSnackbar(resources.getString(R.string.fail_save_note));
            }
        } catch (Exception e) {
            acceptMenuItem.setEnabled(true);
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
        AppUtils.hideKeyboard(activityContext, titleInput);
        super.onBackPressed();
    }
}
