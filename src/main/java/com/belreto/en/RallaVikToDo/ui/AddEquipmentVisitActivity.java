/*
 * Adds equipment to a visit, opened from the activity action sheet with "Activity_ID": the user
 * ticks computers and vehicles (AddEquipmentVisitAdapter opens a picker for each kind) and saves
 * them as one visit-equipment note (the picked items as JSON, where the device is) with one
 * acceptance row per member, shared to the activity room. A location fix is asked for on opening
 * (AddEquipmentLocationListener); without one the note is placed at 0,0.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.location.Location;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.RallaVikToDo.model.Computer;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.Vehicle;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import org.json.JSONArray;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import location.tracking.core.LocationManagerWrapper;

public class AddEquipmentVisitActivity extends AppCompatActivity {

    /** The first fix after opening; null until it arrives. */
    Location currentLocation;
    private String activityId;
    private AddEquipmentVisitAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_equipment_visit);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        activityId = getIntent().getStringExtra("Activity_ID");

        RecyclerView list = findViewById(R.id.recycler_equipment);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddEquipmentVisitAdapter(Arrays.asList(getString(R.string.visit_computers), getString(R.string.visit_vehicles)), this);
        list.setAdapter(adapter);
        findViewById(R.id.btn_save).setOnClickListener(new SaveEquipmentClickListener(this));

        LocationManagerWrapper.SyncRequest request = LocationManagerWrapper.with(this).location();
        request.single();
        request.start(new AddEquipmentLocationListener(this));
    }

    /** Stores the ticked equipment as one note of the visit and shares it. */
    void saveEquipment() {
        JSONArray data = new JSONArray();
        for (Computer computer : adapter.getEquipoComputoList()) {
            if (computer.isEnabled()) {
                data.put(computer.getJSONObject(this));
            }
        }
        for (Vehicle vehicle : adapter.getEquipoVehiculoList()) {
            if (vehicle.isEnabled()) {
                data.put(vehicle.getJSONObject(this));
            }
        }
        if (data.length() == 0) {
            Toast.makeText(this, "Sin elementos seleccionados", Toast.LENGTH_SHORT).show();
            return;
        }
        double latitude = currentLocation != null ? currentLocation.getLatitude() : 0.0d;
        double longitude = currentLocation != null ? currentLocation.getLongitude() : 0.0d;
        // Same layout as the visit notes written by ResultSearchActivity.
        Note note = new Note("", activityId, ProfileManager.getInstance().getUser().getAccount().getUserId(),
                data.toString(), "", "", "", "", "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB", longitude, latitude,
                ProfileManager.getInstance().getUser().getAccount().getId(), true, 0, false, false, false, "", "",
                DateHelper.formatUtcIso(new Date()), AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis());
        if (DatabaseHelper.getNoteTable().insert(note)) {
            for (SharedActivity member : DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId)) {
                int status = member.getAssignedUserId().equals(ProfileManager.getInstance().getUser().getAccount().getId()) ? 9999 : 0;
                DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(new AcceptanceStatusSharedNote("", "",
                        note.getNoteId(), member.getSharedActivityId(), status, AppUtils.utcTimestampMinute(),
                        AppUtils.currentTimeMillis()));
            }
            ToDoSharing.shareToDoNotes(activityId, Collections.singletonList(note));
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        LocationManagerWrapper.with(this).location().stop();
        super.onDestroy();
    }
}
