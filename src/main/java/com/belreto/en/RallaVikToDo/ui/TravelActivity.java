/*
 * Travel editor, opened from CategoriesActivity (new: "edit" false) and from the activity action
 * sheet (edit: "edit" true with "activityID"); both pass the "Category". A trip has a title, notes,
 * a destination (picked in the web view with tab 13, answered by a LocationEvent, as NotesActivity
 * does), a departure and a return date (TravelDateCallback types 0 and 1) and "for"/"cc" travellers.
 * The departure is shown for the outward leg (startText, endText) and the return for the way back
 * (endDestinationText, endFinalText). Saving stores it like TaskActivity does, or in edit mode
 * rewrites title, notes and dates.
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
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;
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

public class TravelActivity extends AppCompatActivity implements View.OnClickListener {

    private Toolbar toolbar;
    private LinearLayout backgroundLayout;
    private LinearLayout snackContainer;
    private TextView titleBarView;
    private TextView locationText;
    private EditText titleInput;
    private EditText notesInput;
    private ActivityEditorHelper editor;

    Resources resources;
    MenuItem saveMenuItem;
    String title = "";
    boolean editMode = false;
    SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
    Date startDate;
    Date endDate;
    String pendingDate = "";
    String startDisplay = "";
    String endDisplay = "";
    String formattedEndDate = "";
    TextView startText;
    TextView endText;
    TextView endDestinationText;
    TextView endFinalText;

    private Category category;
    private String activityId;
    private Place place;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_travel);
        resources = getResources();
        toolbar = findViewById(R.id.toolbar);
        backgroundLayout = findViewById(R.id.fondo);
        snackContainer = findViewById(R.id.snack);
        titleBarView = findViewById(R.id.bartitle);
        titleInput = findViewById(R.id.input_title);
        notesInput = findViewById(R.id.input_notes);
        locationText = findViewById(R.id.txt_ubication);
        startText = findViewById(R.id.txt_start_date);
        endText = findViewById(R.id.txt_arrival_date);
        endDestinationText = findViewById(R.id.txt_end_date);
        endFinalText = findViewById(R.id.txt_return_date);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        new ThemeBackgroundHelper(toolbar, backgroundLayout, 1);
        AppUtils2.runStartupChecks(this);

        category = (Category) getIntent().getSerializableExtra("Category");
        titleBarView.setText(category.getName());
        editor = new ActivityEditorHelper(this, (AddContactView) findViewById(R.id.button_for), (AddContactView) findViewById(R.id.button_cc));

        startDate = new Date();
        startDisplay = WordUtils.capitalize(dateFormat.format(startDate));
        startText.setText(startDisplay);
        endText.setText(startDisplay);
        resetEndDate();

        startText.setOnClickListener(this);
        endDestinationText.setOnClickListener(this);
        locationText.setOnClickListener(this);
        titleInput.addTextChangedListener(new TravelTitleTextWatcher(this));

        editMode = getIntent().getBooleanExtra("edit", false);
        if (editMode) {
            activityId = getIntent().getStringExtra("activityID");
            editor.hidePickers();
            locationText.setEnabled(false);
            loadActivity();
        }
    }

    private void loadActivity() {
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity == null) {
            return;
        }
        titleInput.setText(activity.getTitle());
        notesInput.setText(activity.getTextNotes());
        locationText.setText(activity.getDescriptionToShow());
        Date start = ActivityEditorHelper.parseUtc(activity.getStartDate());
        Date end = ActivityEditorHelper.parseUtc(activity.getEndDate());
        if (start != null) {
            startDate = start;
            startDisplay = WordUtils.capitalize(dateFormat.format(startDate));
            startText.setText(startDisplay);
            endText.setText(startDisplay);
            resetEndDate();
        }
        if (end != null && !end.before(startDate)) {
            endDate = end;
            endDisplay = WordUtils.capitalize(dateFormat.format(endDate));
            endDestinationText.setText(endDisplay);
            endFinalText.setText(endDisplay);
        }
    }

    /** The return goes back to the departure. */
    void resetEndDate() {
        endDate = startDate;
        formattedEndDate = dateFormat.format(endDate);
        endDisplay = WordUtils.capitalize(formattedEndDate);
        endDestinationText.setText(endDisplay);
        endFinalText.setText(endDisplay);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_start_date) {
            AppUtils2.showDateTimePicker(this, false, new TravelDateCallback(this, 0));
        } else if (v.getId() == R.id.txt_end_date) {
            AppUtils2.showDateTimePicker(this, false, new TravelDateCallback(this, 1));
        } else if (v.getId() == R.id.txt_ubication) {
            Intent intent = new Intent(this, WebViewCordovaActivity.class);
            intent.putExtra("TAB_ACTIVITY", 13);
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUbication(LocationEvent event) {
        locationText.setText(event.name);
        place = event.place;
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
                saveTravel();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    private void saveTravel() {
        try {
            saveMenuItem.setEnabled(false);
            String startGMT = DateHelper.formatUtcIso(startDate);
            String endGMT = DateHelper.formatUtcIso(endDate);
            String summary = ProfileManager.getInstance().getUserName() + ",\n" + startDisplay + " - " + endDisplay;
            if (place != null) {
                summary = summary + " " + place.getFormattedAddress();
            }

            if (editMode) {
                Activity activity = DatabaseHelper.getActivityTable().get(activityId);
                if (activity != null) {
                    boolean dateChanged = !startGMT.equals(activity.getStartDate()) || !endGMT.equals(activity.getEndDate());
                    activity.setTitle(title);
                    activity.setTextNotes(notesInput.getText().toString());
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

            AppUtils2.showProgressDialog(this, resources.getString(R.string.title_progres_espere));
            Activity activity = new Activity("", category.getCategoryId(), "", "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "",
                    ProfileManager.getInstance().getUser().getAccount().getId(), "", title, title,
                    notesInput.getText().toString(), summary, false, startGMT, startDate.getTime(), endGMT,
                    endDate.getTime(), (endDate.getTime() - startDate.getTime()) / 3600000f, 0, "0", "",
                    category.getActivityType(), category.getName(), category.getProjectProgress(), false, "", 0L,
                    true, false, false, 0, 0, "", 0, false, false, "", false, false, AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            activity.setChannelID(activity.getActivityID());

            if (DatabaseHelper.getActivityTable().insert(activity)) {
                editor.saveRelated(this, activity, category, place, summary, startDate, true);
                AppUtils2.dismissProgressDialog();
                Intent intent = new Intent(this, HomeTabActivity.class);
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
}
