/*
 * Creates an alarm entry under a Category, or edits the title of an existing one. onCreate reads
 * the "Category" extra. When "edit" is true it also reads "activityID", loads the stored title and
 * disables the time and repeat controls. The chosen time lives in alarmDate, which starts at now
 * and is changed through a time-only picker dialog; the repeat kind is the static
 * DateHelper.repeatType, reset to 1 here and set by AlertFrecuency. saveAlarm either updates the
 * stored entry or writes a new Activity, its Reminder, an empty sharing record and a calendar
 * tracking row, then returns to HomeTabActivity.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.ActivitySharing;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Reminder;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import common.internal.logging.Logger2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;

public class AlarmActivity extends AppCompatActivity implements View.OnClickListener{

    private LinearLayout backgroundLayout;
    private TextView barTitleText;
    private LinearLayout timeLayout;
    private Switch repeatSwitch;

    private Toolbar toolbar;
    MenuItem acceptMenuItem;
    AlarmActivity activityContext;

    Resources resources;
    private Category category;

    /**
     * saveAlarm's new-entry path reads this field, not titleInput, so it must hold the title
     * before saving.
     */
    String titleText = "";
    private String notificationText = "";
    String repeatText = "";
    private String activityId;
    TextView alertTimeText;
    TextView alertOptionText, frequencyText;
    EditText titleInput;
    /** The reminder offset picked in AlertOptions ("0" = at the alarm time), stored as the activity's alert. */
    private String alertType = "0";

    /**
     * The time the alarm will fire. initDateTime sets it to now, and saveAlarm may move it once
     * before it is stored.
     */
    Date alarmDate;

    SimpleDateFormat timeFormat;
    private Date nowDate;

    RadioGroup repeatGroup;
    TimePicker timePicker;
    DatePicker datePicker;
    /**
     * Filled from the notification date on the first save only and then reused, so repeated saves
     * in one screen keep the first value.
     */
    private String isoDate = "";
    /** How long before the alarm its reminder fires, as picked in AlertOptions (0 = at the alarm time). */
    private long alertOffset = 0;
    AlertDialog alertDialog;
    private View pickerView;
    Calendar calendar;

    /**
     * True when opened with the "edit" extra. Only the title can change then, and the accept item
     * starts enabled.
     */
    boolean editing = false;
    /** When true, a non-empty title does not enable the accept item again. */
    boolean locked = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the inflated views use it.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_alarm);
        bindViews();
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        // activityContext must be set before setupListeners, which passes it as the click listener
        // for the time row.
        activityContext = this;
        resources = getResources();
        AppUtils2.runStartupChecks(this);

        calendar = Calendar.getInstance();
        // Resets the shared repeat kind so a value left by an earlier screen is not saved with
        // this alarm.
        DateHelper.repeatType = 1;

        new ThemeBackgroundHelper(toolbar, backgroundLayout, 1);

        // The Category extra is required: its name fills the bar title, and its id, type, name and
        // progress go into a new Activity.
        category = (Category) getIntent().getSerializableExtra("Category");
        barTitleText.setText(category.getName());
        setupListeners();
        initDateTime();

        editing = getIntent().getBooleanExtra("edit",false);
        if(editing){
            activityId = getIntent().getStringExtra("activityID");
            disableInputs();
            loadActivity();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            // Saves directly, skipping the empty-title check that saveActivity performs.
            case R.id.aceptar:
               saveAlarm();
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The accept item starts enabled only in edit mode; for a new alarm it is disabled here.
        acceptMenuItem = menu.findItem(R.id.aceptar);
        if(editing){
            acceptMenuItem.setEnabled(true);
        }else {
            acceptMenuItem.setEnabled(false);
        }
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (titleInput.hasFocus()) {
            AppUtils.hideKeyboard(activityContext, titleInput);
        }

        finish();
    }

    public void backActivity(View view){
        onBackPressed();
    }

    /**
     * Copies the field into titleText first because saveAlarm's new-entry path reads titleText. An
     * empty title only sets an error on the field.
     */
    public void saveActivity(View view){

        titleText = titleInput.getText().toString();

        if (titleText.isEmpty()||titleText.length()<0) {
            titleInput.setError(getString(R.string.require_field));
        } else {
            saveAlarm();
        }

    }

    private void loadActivity(){

        // If no Activity has this id, the title field is left empty.
        Activity mActivity   =  DatabaseHelper.getActivityTable().get(activityId);
        if(mActivity != null){
            titleInput.setText(mActivity.getTitle());
            titleInput.setSelection(mActivity.getTitle().length());
        }

    }

    private void initDateTime() {

        // A 12-hour pattern, so a time of 14:05 is shown as 02:05 followed by the locale's
        // afternoon marker.
        timeFormat = new SimpleDateFormat("hh:mm a");
        nowDate = new Date();
        alarmDate = nowDate;
        String mDate = timeFormat.format(alarmDate);
        alertTimeText.setText(WordUtils.capitalize(mDate));

    }


    private void setupListeners() {

        timeLayout.setOnClickListener(activityContext);
        repeatSwitch.setOnCheckedChangeListener(new AlarmVisibilityListener(AlarmActivity.this));
        titleInput.setOnEditorActionListener(new TitleEditorActionListener(AlarmActivity.this));
        titleInput.addTextChangedListener(new AlarmTitleTextWatcher(AlarmActivity.this));
        repeatGroup.setOnCheckedChangeListener(new RepeatCheckedListener(AlarmActivity.this));
        alertOptionText.setOnClickListener(activityContext);
        frequencyText.setOnClickListener(activityContext);

    }

    private void bindViews() {

        toolbar = (Toolbar)
                findViewById(R.id.toolbar);
        backgroundLayout = (LinearLayout)
                findViewById(R.id.fondo);
        barTitleText = (TextView)
                findViewById(R.id.bartitle);
        repeatGroup = (RadioGroup)
                findViewById(R.id.repeticion);
        titleInput = (EditText)
                findViewById(R.id.input_title);
        repeatSwitch = (Switch)
                findViewById(R.id.ll_frecuency);
        timeLayout = (LinearLayout)
                findViewById(R.id.ll_time);
        alertTimeText = (TextView)
                findViewById(R.id.txt_alertar);
        alertOptionText = (TextView)
                findViewById(R.id.txt_aviso);
        frequencyText = (TextView)
                findViewById(R.id.txt_frecuencia);
    }

    private void saveAlarm() {

        try {

            // alarmTime holds the current time and mAlarmTime the chosen one. Only their hour and
            // minute fields are compared, never the date.
            Calendar alarmTime = Calendar.getInstance();
            alarmTime.setTime(new java.util.Date());
            Calendar mAlarmTime = Calendar.getInstance();
            mAlarmTime.setTime(alarmDate);

            Logger2.debug( "Time: " + alarmTime.getTime()+" - "+mAlarmTime.getTime()+" - "+alarmTime.getTime().getHours()+ " - "+ mAlarmTime.getTime().getHours());

            // Each matching branch passes alarmDate through DateUtils.addDays(alarmDate, 1) and copies
            // the result into calendar. With now at 14:30, a chosen 14:30 matches the first test,
            // 09:15 the hour test and 14:10 the same-hour, earlier-minute test, while 15:00 or
            // 14:45 leave alarmDate as it is. An untouched alarmDate, still equal to the start
            // time, matches the first test unless the minute has changed.
            if((alarmTime.getTime().getMinutes() == mAlarmTime.getTime().getMinutes()) && (alarmTime.getTime().getHours() == mAlarmTime.getTime().getHours())){
                alarmDate = org.apache.commons.lang3.time.DateUtils.addDays(alarmDate,1);
                calendar.setTime(alarmDate);
            } else if (mAlarmTime.getTime().getHours()<alarmTime.getTime().getHours()) {
                alarmDate = org.apache.commons.lang3.time.DateUtils.addDays(alarmDate,1);
                calendar.setTime(alarmDate);
            } else if (mAlarmTime.getTime().getHours()<alarmTime.getTime().getHours() && mAlarmTime.getTime().getMinutes()<alarmTime.getTime().getMinutes()) {
                alarmDate = org.apache.commons.lang3.time.DateUtils.addDays(alarmDate,1);
                calendar.setTime(alarmDate);
            } else if (alarmTime.getTime().getHours() == mAlarmTime.getTime().getHours() && mAlarmTime.getTime().getMinutes()<alarmTime.getTime().getMinutes()) {
                alarmDate = org.apache.commons.lang3.time.DateUtils.addDays(alarmDate,1);
                calendar.setTime(alarmDate);
            }

            // The notification text is the user name on one line, followed by the alarm's weekday,
            // date and 12-hour time, then repeatText.
            notificationText = ProfileManager.getInstance().getUserName() + "\n" +
                    DateHelper.formatWithPattern(alarmDate, "EE, MMM dd, yyyy  hh:mm a") + "  "+ repeatText;

            String accountID = ProfileManager.getInstance().getUser().getAccount().getId();
            // startDate and endDate are ISO strings from DateHelper; endDate is taken from
            // DateUtils.addHours(alarmDate, 1).
            String startDate = DateHelper.formatUtcIso(alarmDate);
            String endDate = DateHelper.formatUtcIso(org.apache.commons.lang3.time.DateUtils.addHours(alarmDate,1));
            Date notificationDate = alarmDate;


            if (isoDate.isEmpty()) {
                timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                isoDate = timeFormat.format(new Date(notificationDate.getTime() - alertOffset));
            }

            // In edit mode only the title and update stamps change, and an ActivityUpdatedEvent is
            // posted. If no stored entry matches, nothing is saved and the screen stays open.
            if(editing){

                Activity alarm   =  DatabaseHelper.getActivityTable().get(activityId);
                if(alarm != null){
                    alarm.setTitle(titleInput.getText().toString());
                    alarm.setUpdatedAt(AppUtils.utcTimestampMinute());
                    alarm.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                    DatabaseHelper.getActivityTable().update(alarm);
                    EventBus.getDefault().post(new ActivityUpdatedEvent(alarm.getActivityID(),alarm.getStartDate()));
                    finish();
                }
            }else {

                // Times in seconds come from milliseconds divided by 1000, so 1,700,000,000,123 ms
                // becomes 1,700,000,000. The last argument keeps the full milliseconds.
                Activity activity = new Activity("",
                        category.getCategoryId(),
                        "",
                        "DA280429-DDCA-4D9B-99BF-F8DA45533E15",
                        "",
                        accountID,
                        "",
                        titleText,
                        titleText,
                        "",
                        notificationText,
                        false,
                        startDate,
                        (new Long(notificationDate.getTime())) / 1000,
                        endDate,
                        (new Long(alarmDate.getTime())) / 1000,
                        Float.parseFloat("0"),
                        0,
                        alertType,
                        "",
                        category.getActivityType(),
                        category.getName(),
                        category.getProjectProgress(),
                        false,
                        "0",
                        0,
                        true,
                        false,
                        false,
                        0,
                        0,
                        "",
                        0,
                        false,
                        false,
                        "",
                        false,
                        false,
                        AppUtils.utcTimestampMinute(),
                        AppUtils.currentTimeMillis(),
                        startDate, (new Long(notificationDate.getTime())));

                // The reminder, sharing record and shared-user sync follow only when the Activity
                // insert returns true. The tracking row, toast and return home happen either way.
                if (DatabaseHelper.getActivityTable().insert(activity)) {

                    // Carries the shared DateHelper.repeatType and a fresh id from
                    // ReminderAlarmHelper.nextUniqueId. It is scheduled only if its own insert
                    // succeeds.
                    Reminder newReminder = new Reminder(
                            "",
                            activity.getActivityID(),
                            String.valueOf(ReminderAlarmHelper.nextUniqueId()),
                            accountID,
                            titleText,
                            notificationText,
                            startDate,
                            DateHelper.repeatType,
                            true,
                            false,
                            false,
                            false,
                            AppUtils.utcTimestampMinute(),
                            AppUtils.currentTimeMillis());

                    if (DatabaseHelper.getReminderTable().insert(newReminder)) {
                        DateHelper.scheduleReminder(activityContext, newReminder, isoDate, notificationText);
                    }

                    // Sharing is created with no contacts, participants, permissions or
                    // attachments.
                    HashMap<String, String> participantSelected = new HashMap<>();
                    HashMap<String, String> uniqueContacts = new HashMap<>();
                    HashMap<String, String> attachments = new HashMap<>();
                    ArrayList<PermissionLevels> permissions = new ArrayList<>();

                    ActivitySharing.shareActivity(
                            activity.getActivityID(),
                            uniqueContacts,
                            participantSelected,
                            permissions,
                            "",
                            false,
                            attachments,
                            "");

                    ToDoSharing.requestSharedUsersSync(activity.getActivityID());
                }

                // Tracking row tied to the activity's start date, built even when the activity
                // insert returned false.
                CalendarActivityTracking activityTracking = new CalendarActivityTracking(
                        "",
                        activity.getActivityID(),
                        activity.getStartDate(),
                        AppUtils.currentTimeMillis(),
                        "",
                        0,
                        255,
                        AppUtils.currentTimeMillis(),
                        false,
                        false,
                        false,
                        AppUtils.utcTimestampMinute(),
                        AppUtils.currentTimeMillis());

                DatabaseHelper.getCalendarActivityTrackingTable().insert(activityTracking);

                AppUtils2.showToast(activityContext, resources.getString(R.string.save_alarm));

                goToHome();
            }


        } catch (Exception ex) {
            // Any failure is only logged: no toast and no return home, and rows already written
            // stay written.
            Logger2.error(ex.getMessage());
        }

    }

    private void goToHome(){

        // Clears the back stack down to HomeTabActivity with goToDoTab passed as the string
        // "false", then finishes this screen.
        Intent home = new Intent(activityContext, HomeTabActivity.class);
        home.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        home.putExtra("goToDoTab", "false");
        startActivity(home);
        finish();


    }

    /**
     * In edit mode the time and repeat stay as stored, and only the title field remains editable.
     */
    private void disableInputs(){

        timeLayout.setEnabled(false);
        repeatSwitch.setEnabled(false);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ll_time) {
            showTimePicker();
        } else if (id == R.id.txt_aviso) {
            // AlertOptions moves the alarm time back by the picked offset; it reads this pattern.
            Intent options = new Intent(activityContext, AlertOptions.class);
            options.putExtra("startDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS").format(alarmDate));
            startActivityForResult(options, 1);
        } else if (id == R.id.txt_frecuencia) {
            startActivityForResult(new Intent(activityContext, AlertFrecuency.class), 2);
        }
    }

    /**
     * Both pickers answer 1 with the picked row's "title". AlertOptions also returns the alarm time
     * moved back by the offset ("date", the pattern scheduleReminder reads), kept as an offset so a
     * later change of time keeps it, and the offset's code ("alert"); AlertFrecuency has already set
     * DateHelper.repeatType. Back answers 10 and changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != 1 || data == null) {
            return;
        }
        if (requestCode == 1) {
            alertOffset = alarmDate.getTime()
                    - DateHelper.parseWithFormat(data.getStringExtra("date"), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").getTime();
            alertType = data.getStringExtra("alert");
            alertOptionText.setText(data.getStringExtra("title"));
        } else if (requestCode == 2) {
            repeatText = data.getStringExtra("title");
            frequencyText.setText(repeatText);
        }
    }

    private void showTimePicker() {

        // Each opening builds a new dialog and replaces pickerView, timePicker, datePicker and
        // alertDialog. The date picker is hidden so only a time is chosen, and both buttons get
        // listeners tied to this activity.
        pickerView = View.inflate(activityContext, R.layout.date_time_picker, null);
        alertDialog = new AlertDialog.Builder(activityContext).create();
        timePicker = (TimePicker) pickerView.findViewById(R.id.time_picker);
        datePicker = (DatePicker) pickerView.findViewById(R.id.date_picker);
        datePicker.setVisibility(View.GONE);
        pickerView.findViewById(R.id.date_time_set).setOnClickListener(new AlarmTimeSetClickListener(AlarmActivity.this));
        pickerView.findViewById(R.id.date_time_calcel).setOnClickListener(new AlarmTimeCancelClickListener(AlarmActivity.this));
        alertDialog.setView(pickerView);
        alertDialog.show();
    }

}
