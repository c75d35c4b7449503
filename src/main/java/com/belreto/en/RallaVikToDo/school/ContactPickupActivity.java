/*
 * Shows the students handed over by the previous screen as a multi-select list and, once the user
 * confirms, creates one entry per selected student on a background thread before returning to the
 * home tabs. onCreate reads the "students" extra and binds it, together with the shared
 * MultiSelector, to the adapter. The accept menu item starts DoInBackground only when something is
 * selected. The task looks up each selected student's teacher in the local database, passes the
 * result to UtilActivity.createActivityGeneric, and then closes the dialog, reports any failure
 * and finishes.
 */
package com.belreto.en.RallaVikToDo.school;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.ExternalLink;
import com.belreto.en.RallaVikToDo.model.Note2;
import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.school.adapters.StudentsSelectionAdapter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ContactPickupActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView titleView;
    private ProgressDialog progressDialog;
    /**
     * Shared by the adapter, which marks rows, and the background task, which reads the marks;
     * selected positions are indexes into students.
     */
    private com.bignerdranch.android.multiselector.MultiSelector selection = new com.bignerdranch.android.multiselector.MultiSelector();
    private ArrayList<SyncInfo> students = new ArrayList<>();
    /**
     * Both initializers are built on an empty list; onCreate replaces the list and the adapter
     * once the intent is available.
     */
    private StudentsSelectionAdapter adapter = new StudentsSelectionAdapter(students, selection);
    private RecyclerView recyclerView;
    /**
     * Reused for every student and cleared before each lookup, so each call receives only the
     * current student's teacher.
     */
    private HashMap<String, String> teacherNames = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the theme is in place when the layout is inflated.
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_pickup);

        titleView = findViewById(R.id.bartitle);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        titleView = findViewById(R.id.bartitle);
        AppUtils2.configureActionBar((this).getSupportActionBar());

        titleView.setText(getResources().getString(R.string.students));
        LinearLayout fondoLayout = (LinearLayout) findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, fondoLayout, 1);

        AppUtils2.runStartupChecks(this);

        // The caller must put an ArrayList of SyncInfo under "students", as
        // MapPickUpStudentsActivity does; the adapter is rebuilt next because the one from the
        // field initializer still points at the old empty list.
        students = (ArrayList<SyncInfo>) getIntent().getSerializableExtra("students");
        adapter = new StudentsSelectionAdapter(students, selection);


        recyclerView = findViewById(R.id.contactos);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        // The shared meeting menu is reused, with its accept item relabelled for adding.
        menu.findItem(R.id.aceptar).setTitle(getResources().getString(R.string.agregar));
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        if (id == R.id.aceptar) {
            // With nothing selected, only a toast is shown and no work starts.
            if (selection.getSelectedPositions().size() > 0) {
                new DoInBackground().execute("");
            } else {
                Toast.makeText(this, "sin contactos", Toast.LENGTH_SHORT).show();
            }

            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class DoInBackground extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ContactPickupActivity.this);
            progressDialog.setTitle(getResources().getString(R.string.aar_save));
            // Neither outside touches nor back can dismiss the dialog, so it stays up until
            // onPostExecute.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            // Stays null when every selected student succeeds; any caught exception sets it to
            // "error".
            String result = null;

               // Walks positions from students.size() down to 0 and acts only on those the
               // selector reports as selected.
               for (int g = students.size(); g >= 0 ; g--) {
                 try {
                   if (selection.isSelected(g, 0L) == true) {
                       HashMap<String, String> errorMessage = new HashMap<>();
                       HashMap<String,String> t1 = new HashMap<>();

                       String notificationUUID = AppUtils.randomUuid();
                       teacherNames.clear();
                       // The link record is found by the student's key; its title is logged as the
                       // student ID and its url is used as the teacher key. Without a link,
                       // teacherNames stays empty and the entry is still created.
                       ExternalLink e = DatabaseHelper.getSchoolTeacherStudentTable().getByID(students.get(g).getKey());
                       if (e != null) {
                           com.orhanobut.logger.Logger.i("getSchoolStudentID: " + e.getTitle());
                           com.orhanobut.logger.Logger.i("getSchoolTeacherID: " + e.getUrl());

                           Note2 n = DatabaseHelper.getSchoolTeacherTable().get(e.getUrl());
                           com.orhanobut.logger.Logger.i("getTeacherName: " + n.getColorHex());
                           com.orhanobut.logger.Logger.i("getUserID: " + n.getDescription());

                           // Keyed by the teacher's description (logged as user ID), with the
                           // colour-hex field (logged as teacher name) as the value.
                           teacherNames.put(n.getDescription(), n.getColorHex());
                       }

                       // Runs once per selected student, using the student's value, the teacher
                       // map and a fresh notification UUID and maps.
                       UtilActivity.INSTANCE.createActivityGeneric(students.get(g).getValue(), "4BB572DF-E485-4198-8362-A21863EE4BAD", ContactPickupActivity.this, teacherNames, errorMessage, t1, notificationUUID, "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "", "7602BD0F-7102-48CB-9E1A-A16082D57F90", "", true);
                   }
                 }catch (Exception e){
                   // An exception skips only this student. The loop goes on with the rest, and
                   // onPostExecute tells the user that some could not be saved.
                   e.printStackTrace();
                   result = "error";
                 }
               }
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // A non-null result means at least one student failed.
            if (s != null) {
                Toast.makeText(ContactPickupActivity.this, "error al guardar", Toast.LENGTH_SHORT).show();
            }
            // The user is sent to the home tabs whether or not saving failed, and this screen is
            // closed.
            Intent calendar = new Intent(ContactPickupActivity.this, HomeTabActivity.class);
            startActivity(calendar);
            finish();
        }
    }

}
