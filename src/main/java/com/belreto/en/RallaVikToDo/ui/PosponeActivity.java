/*
 * Screen that moves a stored activity to a new start date. onCreate loads the activity and its
 * category and picks a display pattern, date only for activity type 4 and date with time
 * otherwise. It also fills formattedDate with the current moment. showDatePicker hands a
 * PosponeDateCallback to the shared picker. Saving, from the accept menu item or saveActivity,
 * runs saveNewDate. saveNewDate parses formattedDate, keeps the activity's length in hours, writes
 * the new dates to the activity and tracking tables, shares the change, posts a
 * DatesPostponedEvent and closes the screen.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.data.model.Mail;
import com.belreto.en.RallaVikToDo.data.model.MailAddress;
import com.belreto.en.RallaVikToDo.data.model.MailContact;
import com.belreto.en.RallaVikToDo.data.model.MailRecipient;
import com.belreto.en.RallaVikToDo.data.model.MailWrapper;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.request.ActivityDateRequest;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.text.WordUtils;
import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;

public class PosponeActivity extends AppCompatActivity implements View.OnClickListener {


    private TextView titleText;
    private Category category;
    MenuItem acceptMenuItem;
    TextView startDateText ;
    private String descriptionText;
    private LinearLayout startDateLayout;
    /**
     * Base for the computed end date in saveNewDate; it starts as the moment the screen opened.
     */
    Date selectedDate;
    /**
     * Pattern shared by onCreate, resetDate and saveNewDate. saveNewDate replaces it with
     * yyyy-MM-dd HH:mm:ss.SSS, so a later resetDate call formats with that pattern.
     */
    SimpleDateFormat dateFormat;
    /**
     * Capitalized display text of the chosen start. saveNewDate parses it back with the pattern
     * that matches the activity type, so the text must follow that pattern.
     */
    String formattedDate = "";
    private String emptyText = "";
    String dateString = "";
    /**
     * Moment the screen opened; resetDate restores selectedDate to it.
     */
    Date initialDate;
    /**
     * Guest e-mail addresses, without duplicates, filled by addGuest. Because this is a field, a
     * second sendChangeNotification call on the same screen adds to the same list.
     */
    List<String> guests= new ArrayList<>();
    private String activityId = "";
    Activity activity;
    /**
     * Parsed new start, set by saveNewDate before updateListItems reads it.
     */
    private Date postponedStart;



    public void backActivity(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }



    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.ll_start_date) {
            showDatePicker(1);
        }

    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pospone);
        titleText = findViewById(R.id.bartitle);
        titleText.setText(getString(R.string.posponer));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        LinearLayout layoutBackground = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, layoutBackground, 1);
        AppUtils2.runStartupChecks(PosponeActivity.this);



        startDateLayout = findViewById(R.id.ll_start_date);

        startDateText = findViewById(R.id.txt_start);

        startDateLayout.setOnClickListener(this);


        initialDate = new Date();
        selectedDate = new Date();
         // The ACTIVITYID extra must be present, because getExtras() and the lookups below depend
         // on it.
         activityId = getIntent().getExtras().getString("ACTIVITYID");
        if (!activityId.isEmpty()) {
            activity = DatabaseHelper.getActivityTable().get(activityId);
            if (activity != null) {
                category = DatabaseHelper.getCategoryTable().get(activity.getCategoryID());
            }
        }

        // Both patterns here match the ones saveNewDate uses to parse formattedDate, including the
        // two spaces before the time, so a formatted value parses back.
        if (activity.getActivityType() == 4) {
            dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy");
            startDateText.setText(DateHelper.currentDateDisplay());
        } else {
            dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
            startDateText.setText(DateHelper.currentDisplayDateTime());
        }
        // Unless something replaces formattedDate, saving postpones the activity to the moment the
        // screen opened.
        formattedDate = WordUtils.capitalize(dateFormat.format(initialDate));
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
        } else {
            switch (id) {
                case R.id.aceptar:
                    // The item is disabled before saving so that repeated taps do not start a
                    // second save. Nothing is saved when no category was found.
                    acceptMenuItem.setEnabled(false);
                    if (category != null) {
                        saveNewDate();
                    }

                    break;


            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Stored for onOptionsItemSelected, and hidden again each time the menu is prepared.
        acceptMenuItem = menu.findItem(R.id.aceptar);
        acceptMenuItem.setVisible(false);

        super.onPrepareOptionsMenu(menu);
        return true;
    }


    public void saveActivity(View view) {
        if (category != null) {
            saveNewDate();
        }
    }




    // Moves the shared items of the activity's first to-do list to the new start date.
    private void updateListItems() {
        List<Activity> listItemsObj = null;
        Category category;
        List<Category> toDoListsItems = DatabaseHelper.getCategoryTable().getToDoListsByActivityID(
                activityId);

        // An activity with no linked to-do list leaves every item unchanged.
        if (toDoListsItems.size() > 0) {
            category = toDoListsItems.get(0);
            listItemsObj =  DatabaseHelper.getActivityTable().getToDoListItemsByToDoListID(
                    category.getCategoryId());
            for (Activity listItemObj : listItemsObj) {
                if (ToDoSharing.roomExists(listItemObj.getActivityID())) {
                    listItemObj.setCategoryID(activity.getCategoryID());
                    listItemObj.setActivityType(13);
                    listItemObj.setModuleID("DA280429-DDCA-4D9B-99BF-F8DA45533E15");
                    listItemObj.setActivityIsDetached(false);
                    listItemObj.setStartDate(activity.getStartDate());
                    listItemObj.setEndDate(activity.getStartDate());
                    listItemObj.setStartDateTimeIntervalSince1970(postponedStart.getTime());
                    listItemObj.setEndDateTimeIntervalSince1970(postponedStart.getTime());
                    ToDoSharing.shareActivityUpdate(listItemObj, true);
                }
            }
        }
    }

    // Mails every guest of the activity about the date change.
    private void sendChangeNotification() {

        // Extra-data rows for the activity supply the candidate addresses through getExtraData3,
        // and addGuest filters them.
        for (ActivityExtraData activityextra : DatabaseHelper.getActivityExtraDataTable().getUserEmail(activityId)) {
            addGuest(activityextra.getExtraData3());
        }
        if(guests.size()>0) {
            DatabaseHelper.getPlaceTable().getByActivityID(activityId);
            ArrayList<MailAddress> mail = new ArrayList<>();
            for (String contact : guests) {
                mail.add(new MailAddress(contact, "Invitado "));
            }
            ArrayList<MailRecipient> bcc = new ArrayList<>();
            bcc.add(new MailRecipient("", ""));
            ArrayList<MailContact> replycc = new ArrayList<>();
            replycc.add(new MailContact("", ""));

            ArrayList adjuntos = new ArrayList();

            Mail mailobject = null;
            // Both text arguments name the activity title; the first also ends with the date text
            // currently shown in startDateText.
            mailobject = new Mail(mail, ("Cambio de fecha  de la visita  " + activity.getTitle() + " a la fecha: " + startDateText.getText().toString()), "Cambio de fecha  de la visita " + activity.getTitle(), bcc, adjuntos, replycc);
            MailWrapper mailWrapper = new MailWrapper(mailobject);
            CloudApi.getInstance().sendMail(mailWrapper);
        }

    }


    /**
     * Saves the postponed date; any exception, including a parse failure or a null activity or
     * tracking row, is printed and reported with a message, and the screen stays open.
     */
    private void saveNewDate() {

        try {
            // Length of the activity in hours, kept when the start date moves
            int diff ;
            String convertedstart = "";
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
            // For category type 4 the start is compared with itself, so diff is 0. Otherwise diff
            // is the whole hours from start to end; for example, 09:00 to 11:45 gives 2.
            if(category.getActivityType() == 4){
                convertedstart = DateHelper.convertWithTimezoneOffset(activity.getStartDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                diff = unitsBetween(dateFormat.parse(convertedstart),dateFormat.parse(convertedstart), TimeUnit.HOURS);

            }else {
                convertedstart = DateHelper.convertWithTimezoneOffset(activity.getStartDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                String convertedend = DateHelper.convertWithTimezoneOffset(activity.getEndDate(), "yyyy-MM-dd HH:mm:ss.SSS");
                diff = unitsBetween(dateFormat.parse(convertedstart), dateFormat.parse(convertedend), TimeUnit.HOURS);


            }



            final String pattern1 = "EE, MMM dd, yyyy  hh:mm a";
            SimpleDateFormat sdf1;
            if(activity.getActivityType() == 4){
                sdf1 = new SimpleDateFormat("EE, MMM dd, yyyy");
            }else {
                sdf1 = new SimpleDateFormat(pattern1);
            }
            // sdf1 is chosen by the same activity-type test that onCreate used for dateFormat, so
            // the pattern of formattedDate and the parser agree. A mismatch throws ParseException,
            // which is caught below.
            Date pospuesta = sdf1.parse(formattedDate);
            postponedStart = pospuesta;
            // All-day activities take the postponed date for both ends. Timed activities keep
            // their length; for example, diff 2 and selectedDate 15:00 give an end of 17:00.
            // Category type 4 always gets an empty end date.
            if (activity.isAllDay()) {

                activity.setStartDate(DateHelper.formatUtcIso(pospuesta));
                if(category.getActivityType() == 4){
                    activity.setEndDate("");
                }else{
                    activity.setEndDate(DateHelper.formatUtcIso(pospuesta));
                }

            } else {

                Date end = DateUtils.addHours(selectedDate, diff);
                activity.setStartDate(DateHelper.formatUtcIso(pospuesta));
                if(category.getActivityType() == 4){
                    activity.setEndDate("");
                }else{
                    activity.setEndDate(DateHelper.formatUtcIso(end));
                }
            }

            // Category type is tested before activity type. For category type 4 only the first
            // comma-separated part of the old description is kept; for example, "Visit, old date"
            // becomes "Visit," followed by a new line and the new start.
            if(category.getActivityType() == 4){
                descriptionText = activity.getDescriptionToShow().split(",")[0]+",\n"+ DateHelper.convertWithTimezoneOffset(activity.getStartDate(), "EE, MMM dd, yyyy  hh:mm a");
                activity.setDescriptionToShow(descriptionText);
            }else if (category.getActivityType() == 3){
                descriptionText = activity.getDescriptionToShow();
            } else if(category.getActivityType() == 1){
                descriptionText = activity.getDescriptionToShow();
            } else if(activity.getActivityType()== 4){
                descriptionText = ProfileManager.getInstance().getUserName() + "\n" + DateHelper.convertWithTimezoneOffset(activity.getStartDate(), "EE, MMM dd, yyyy");
            } else{
                descriptionText = ProfileManager.getInstance().getUserName() + "\n" + DateHelper.convertWithTimezoneOffset(activity.getStartDate(),  "EE, MMM dd, yyyy  hh:mm a");
            }
            activity.setDescriptionToShow(descriptionText);

            // A count of zero means no activity row matched activityId. In that case nothing else
            // is written and the screen stays open.
            int updated = DatabaseHelper.getActivityTable().updateDatesByID(activity.getStartDate(), activity.getEndDate(),descriptionText, activityId);
            if (updated > 0) {
                // This runs only after postponedStart has been set above, because updateListItems
                // needs it for the item intervals.
                updateListItems();
                showToast("Se pospuso la fecha correctamente para el dia: "+ DateHelper.convertWithTimezoneOffset(activity.getStartDate(),  "EE, MMM dd, yyyy"));
                ToDoSharing.shareToDoUpdate(activityId, true);

                // The tracking row takes the new start as UTC text, pospuesta in milliseconds for
                // its sorting and date intervals, and the current time as its update stamp.
                CalendarActivityTracking calendarActivityTracking = DatabaseHelper.getCalendarActivityTrackingTable().get(activityId);
                String nowString = AppUtils.utcTimestampMinute();

                calendarActivityTracking.setDateAsUtc(activity.getStartDate());
                calendarActivityTracking.setUpdatedAt(nowString);
                calendarActivityTracking.setSortingTimeInterval(pospuesta.getTime());

                calendarActivityTracking.setDateAsLocal(AppUtils.utcTimestampMinute());
                calendarActivityTracking.setUpdatedAtTimeInterval(AppUtils.currentTimeMillis());
                calendarActivityTracking.setDateAsUtcTimeInterval(pospuesta.getTime());
                DatabaseHelper.getCalendarActivityTrackingTable().update(calendarActivityTracking);

                // Only activities in one of these two categories trigger the server date update
                // and the guest mail.
                if (activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039") || activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                    CloudApi.getInstance().updateActivityDate(new ActivityDateRequest(activity.getActivityID(), activity.getStartDate()));
                    sendChangeNotification();
                }

                // EventBus subscribers receive the new start, end and description before the
                // screen closes.
                EventBus.getDefault().post(new DatesPostponedEvent(activityId,activity.getStartDate(), activity.getEndDate(),descriptionText));
                finish();
            } else {
                showToast("No se pudo posponer la fecha, por favor intenta nuevamente.");
            }
        } catch (Exception e) {
            e.printStackTrace();
            showToast("No se pudo posponer la fecha, por favor intenta nuevamente.");
        }

    }

    /**
     * Returns the whole units from startDate to endDate, truncated toward zero and negative when
     * endDate is earlier. For example, 3 h 30 min in HOURS gives 3. intValueExact throws
     * ArithmeticException if the count exceeds the int range.
     */
    public static int unitsBetween(Date startDate, Date endDate, TimeUnit unit) {
        long msCount = endDate.getTime() - startDate.getTime();
        return new BigDecimal(unit.convert(msCount, TimeUnit.MILLISECONDS)).intValueExact();
    }


    /**
     * Restores selectedDate to initialDate, then rewrites the displayed text and formattedDate
     * using whatever pattern dateFormat currently holds.
     */
    public void resetDate() {
        selectedDate = initialDate;
        startDateText.setText(WordUtils.capitalize(dateFormat.format(selectedDate)));


        dateString = dateFormat.format(selectedDate);
        formattedDate = WordUtils.capitalize(dateString);


    }



    public void showToast(final String message) {
        Toast toast = Toast.makeText(this,
                message, Toast.LENGTH_LONG);
        toast.setGravity( Gravity.CENTER, 0, 0);
        toast.show();

    }

    /**
     * Keeps only strings that contain @ and are not yet in guests, compared case-sensitively. For
     * example, adding the same address twice and then a value without @ leaves one entry.
     */
    private void addGuest(String email) {
        if (email.contains("@")) {
                boolean exists = false;
                for (String contact : guests) {
                    if (contact.equals(email)) {
                        exists = true;
                        break;
                    }
                }
                if (!exists) {
                    guests.add(email);
                }
            }

    }
    /**
     * Opens the shared date-time picker, and PosponeDateCallback receives the result together with
     * this activity.
     */
    private void showDatePicker(final int startOrEnd) {
        AppUtils2.showDateTimePicker(PosponeActivity.this,true, new PosponeDateCallback(PosponeActivity.this));
    }


}
