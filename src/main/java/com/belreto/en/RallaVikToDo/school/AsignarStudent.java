package com.belreto.en.RallaVikToDo.school;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.school.adapters.ListAdapterStudent;
import com.belreto.en.RallaVikToDo.school.events.ContactEvent;
import com.belreto.en.RallaVikToDo.school.events.StudentEvent;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.snackbar.Snackbar;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.apache.commons.lang3.time.DateUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Assigns a pick-up contact to students of the school zones for a day or a time range. The
 * students of the zones arrive from MapPickUpStudentsActivity in the "students" extra; the user
 * adds some of them (SelectStudents, result code 100), picks one contact (SelectContacts posts a
 * ContactEvent) and confirms drop-off (option 0) or pick-up (option 1). One pick-up activity is
 * created per student, shared with the contact, and the app goes back home.
 */
public class AsignarStudent extends AppCompatActivity {

    static final String PICKUP_CATEGORY = "4BB572DF-E485-4198-8362-A21863EE4BAD";
    static final String PICKUP_MODULE = "DA280429-DDCA-4D9B-99BF-F8DA45533E15";
    static final String PICKUP_TAG = "7602BD0F-7102-48CB-9E1A-A16082D57F90";

    ContactEntry selectedContact;
    TextView titleView;
    TextView badgeView;
    View endDateLayout;
    TextView startDateView;
    TextView endDateView;
    boolean allDay = true;
    Date startDate;
    Date endDate;
    SimpleDateFormat dateFormat = new SimpleDateFormat("EE, MMM dd, yyyy  hh:mm a");
    String startDateValue;
    String startDateText;
    String endDateValue;
    String endDateText;
    ArrayList<SyncInfo> initialStudents = new ArrayList<>();
    ArrayList<SyncInfo> students = new ArrayList<>();
    private ListAdapterStudent adapter;
    private View snackContainer;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asignar_student);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        ((TextView) findViewById(R.id.bartitle)).setText(getResources().getString(R.string.asignar));
        LinearLayout fondo = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, fondo, 1);
        snackContainer = fondo;

        ArrayList<SyncInfo> zoneStudents = (ArrayList<SyncInfo>) getIntent().getSerializableExtra("students");
        if (zoneStudents != null) {
            initialStudents = zoneStudents;
        }

        titleView = findViewById(R.id.txt_contact);
        badgeView = findViewById(R.id.badge);
        endDateLayout = findViewById(R.id.layout_end_date);
        startDateView = findViewById(R.id.txt_start_date);
        endDateView = findViewById(R.id.txt_end_date);

        RecyclerView recyclerView = findViewById(R.id.recycler_students);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        adapter = new ListAdapterStudent(students, this);
        recyclerView.setAdapter(adapter);

        findViewById(R.id.btn_select_contact).setOnClickListener(new SelectContactsClickListener(this));
        findViewById(R.id.btn_clear_contact).setOnClickListener(new ClearStudentClickListener(this));
        findViewById(R.id.btn_add_students).setOnClickListener(new LaunchSelectStudentsListener(this));
        findViewById(R.id.btn_option_zero).setOnClickListener(new OptionZeroClickListener(this));
        findViewById(R.id.btn_option_one).setOnClickListener(new OptionOneClickListener(this));
        startDateView.setOnClickListener(new DateClickListener(0));
        endDateView.setOnClickListener(new DateClickListener(1));
        CompoundButton allDaySwitch = findViewById(R.id.switch_all_day);
        allDaySwitch.setChecked(true);
        allDaySwitch.setOnCheckedChangeListener(new DateCheckedChangeListener(this));

        badgeView.setVisibility(View.GONE);
        endDateLayout.setVisibility(View.GONE);
        setAllDayRange();
    }

    /** Today, from midnight to the last minute of the day; only the start is shown. */
    void setAllDayRange() {
        startDate = DateUtils.truncate(new Date(), Calendar.DATE);
        endDate = DateUtils.addMinutes(DateUtils.addDays(startDate, 1), -1);
        startDateView.setText(DateHelper.currentDisplayDateTime());
    }

    /** The end goes back to one hour after the start. */
    void updateEndDate() {
        endDate = DateUtils.addHours(startDate, 1);
        endDateValue = dateFormat.format(endDate);
        endDateText = org.apache.commons.lang3.text.WordUtils.capitalize(endDateValue);
        endDateView.setText(endDateText);
    }

    void showSnackbar(String text) {
        Snackbar snackbar = Snackbar.make(snackContainer, text, Snackbar.LENGTH_LONG);
        TextView textView = snackbar.getView().findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.RED);
        snackbar.show();
    }

    /** Option 0 is a drop-off (entrada), option 1 a pick-up (salida). */
    void showConfirmation(final int option) {
        if (selectedContact == null) {
            showSnackbar(getResources().getString(R.string.select_one));
            return;
        }
        if (students.isEmpty()) {
            showSnackbar(getResources().getString(R.string.nostudents));
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(getResources().getString(R.string.confirmchange))
                .setPositiveButton(R.string.aceptar, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        assign(option);
                    }
                })
                .setNegativeButton(R.string.no, null)
                .show();
    }

    private void assign(int option) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle(getResources().getString(R.string.aar_save));
        progressDialog.setCancelable(false);
        progressDialog.show();
        final String kind = getResources().getString(option == 0 ? R.string.checkin : R.string.checkout);
        final HashMap<String, String> forContact = new HashMap<>();
        forContact.put(selectedContact.getJid(), selectedContact.getFullName());
        final ArrayList<SyncInfo> assigned = new ArrayList<>(students);
        final Date start = startDate;
        final Date end = endDate;
        AppUtils.postToStageQueue(new Runnable() {
            @Override
            public void run() {
                for (SyncInfo student : assigned) {
                    try {
                        UtilActivity.INSTANCE.createActivityGenericStudent(start, end, student.getValue() + " - " + kind,
                                PICKUP_CATEGORY, AsignarStudent.this, forContact, new HashMap<String, String>(),
                                new HashMap<String, String>(), AppUtils.randomUuid(), PICKUP_MODULE, PICKUP_TAG, "", true, student);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        startActivity(new Intent(AsignarStudent.this, HomeTabActivity.class));
                        finish();
                    }
                });
            }
        });
    }

    /** The contact chosen in SelectContacts. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onContact(ContactEvent event) {
        selectedContact = event.getContact();
        titleView.setText(selectedContact.getFullName());
        badgeView.setText("1");
        badgeView.setVisibility(View.VISIBLE);
    }

    /** A student's delete button in the list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStudentRemoved(StudentEvent event) {
        students.remove(event.getStudent());
        adapter.updateAll(students);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null) {
            ArrayList<SyncInfo> picked = (ArrayList<SyncInfo>) data.getSerializableExtra("lista");
            if (picked != null) {
                students.addAll(picked);
                adapter.updateAll(students);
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
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class DateClickListener implements View.OnClickListener {
        final int requestCode;

        DateClickListener(int requestCode) {
            this.requestCode = requestCode;
        }

        @Override
        public void onClick(View v) {
            AppUtils2.showDatePickerDialog(AsignarStudent.this, false, new DatePickedListener(AsignarStudent.this, requestCode));
        }
    }
}
