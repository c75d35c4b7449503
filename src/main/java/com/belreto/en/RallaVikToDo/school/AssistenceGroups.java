package com.belreto.en.RallaVikToDo.school;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.drawable.ScannerManager;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.school.adapters.AdapterAssistenceGroups;
import com.belreto.en.RallaVikToDo.school.model.StudentAttendance;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;

/**
 * Takes the attendance of one school group ("groupId" extra): the group's members are listed as
 * absent, a QR scan ("todo:79|studentId") marks a student present, and accept uploads the day's
 * attendance (GroupsDialogResultListener) to the group's server.
 */
public class AssistenceGroups extends AppCompatActivity {

    String groupId;
    ArrayList<StudentAttendance> attendanceItems = new ArrayList<>();
    AdapterAssistenceGroups adapter;
    ScannerManager scanner;
    boolean scanning = false;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assistence_groups);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        TextView titleText = findViewById(R.id.bartitle);
        LinearLayout fondo = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, fondo, 1);

        groupId = getIntent().getStringExtra("groupId");
        // One row per member of the group; a group without members gives a single row with no id.
        for (Group member : DatabaseHelper.getGroupsTable().getContactsByID(groupId)) {
            titleText.setText(member.getTitle());
            if (member.getOwner() != null) {
                attendanceItems.add(new StudentAttendance(member.getOwner(), member.getSource(), 0, ""));
            }
        }

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        adapter = new AdapterAssistenceGroups(this, attendanceItems);
        recyclerView.setAdapter(adapter);

        scanner = new ScannerManager(this);
        findViewById(R.id.fab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!scanning) {
                    scanning = true;
                    scanner.connectDevice(new AssistenceGroupsDeviceCallback(AssistenceGroups.this));
                }
            }
        });
    }

    void writeLog(String line) {
        runOnUiThread(new LogLineRunnable(this, line));
    }

    void writeResult(String result) {
        runOnUiThread(new ScanResultRunnable(this, result));
    }

    void disconnectDevice() {
        scanning = false;
        scanner.disconnectDevice(new LogOnlyDeviceCallback(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (item.getItemId() == R.id.aceptar) {
            AppUtils2.showMessageDialog(this, getString(R.string.paselista), new GroupsDialogResultListener(this), true);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }
}
