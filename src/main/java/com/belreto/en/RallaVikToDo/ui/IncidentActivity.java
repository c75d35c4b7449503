/*
 * Reports an incident, opened from CategoriesActivity with the "Category" once there are anchor
 * places and incidence types. The user picks the area (a polygon of places; PolygonSelectListener
 * loads the incidence types of its places), the reason and a description; sending
 * (IncidentNavigationListener) stores the incident as an activity of the category at the area's
 * first place, shared with nobody else, and DoInBackSendIncident then shares its notes and goes
 * home (IncidentFinishRunnable). Closing the area dialog without a pick leaves the screen.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.belreto.en.RallaVikToDo.adapter.TagListAdapter;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.TaskItem;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.PolygonControlVisits;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class IncidentActivity extends AppCompatActivity {

    IncidentActivity activity;
    /** The stored incident, once sent. */
    String activityId;
    List<PolygonControlVisits> polygons = new ArrayList<>();
    PolygonControlVisits selectedPolygon;
    String polygonUuid = "";
    TextView locationText;
    private Category category;
    private ListView reasonsList;
    private EditText descriptionInput;
    private List<TaskItem> reasons = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_incident);
        activity = this;
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        category = (Category) getIntent().getSerializableExtra("Category");
        ((TextView) findViewById(R.id.bartitle)).setText(category.getName());

        locationText = findViewById(R.id.txt_ubication);
        reasonsList = findViewById(R.id.list_reasons);
        reasonsList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        descriptionInput = findViewById(R.id.input_description);
        descriptionInput.setOnEditorActionListener(new IncidentEditorActionListener(this));
        findViewById(R.id.btn_send).setOnClickListener(new IncidentNavigationListener(this));
        locationText.setOnClickListener(v -> showPolygonDialog());

        List<PolygonControlVisits> found = UtilActivity.INSTANCE.initPoligonsIncident();
        if (found != null) {
            polygons = found;
        }
        showPolygonDialog();
    }

    /** The areas to pick from; PolygonSelectListener applies the pick. */
    void showPolygonDialog() {
        final int[] selected = {-1};
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_incident_polygons);
        dialog.setCancelable(false);
        ListView list = dialog.findViewById(R.id.list_polygons);
        TagListAdapter adapter = new TagListAdapter(this, polygons);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterItemClickListener(this, adapter, selected));
        dialog.findViewById(R.id.btn_accept).setOnClickListener(new PolygonSelectListener(this, selected, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DialogDismissBackListener(this, dialog));
        dialog.show();
    }

    /** Shows the incidence types of the picked area. */
    void inflateList(List<TaskItem> reasonList) {
        reasons = reasonList;
        List<String> labels = new ArrayList<>();
        for (TaskItem reason : reasonList) {
            labels.add(reason.getIncidenceName());
        }
        reasonsList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, labels));
    }

    /** Starts a new report for the picked area: no reason chosen, no description. */
    void init() {
        reasonsList.clearChoices();
        descriptionInput.setText("");
    }

    /** Sends the incident when an area and a reason are picked. */
    void goToActivity() {
        int checked = reasonsList.getCheckedItemPosition();
        if (selectedPolygon == null || checked == ListView.INVALID_POSITION || checked >= reasons.size()) {
            Toast.makeText(this, getString(R.string.not_lista_incidences), Toast.LENGTH_SHORT).show();
            return;
        }
        new DoInBackSendIncident(reasons.get(checked).getIncidenceName(), descriptionInput.getText().toString()).execute();
    }

    /** Stores the incident activity off the UI thread, then finishes on it. */
    class DoInBackSendIncident extends AsyncTask<Void, Void, Boolean> {
        final IncidentActivity incidentActivity = IncidentActivity.this;
        final String title;
        final String description;

        DoInBackSendIncident(String title, String description) {
            this.title = title;
            this.description = description;
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            Date now = new Date();
            Place place = (Place) selectedPolygon.getPlaceList().get(0);
            String start = DateHelper.formatUtcIso(now);
            Activity incident = new Activity("", category.getCategoryId(), "", "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "",
                    ProfileManager.getInstance().getUser().getAccount().getId(), "", title, title, description,
                    place.getFormattedAddress(), false, start, now.getTime(), start, now.getTime(), 0f, 0, "0", "",
                    category.getActivityType(), category.getName(), category.getProjectProgress(), false, "", 0L,
                    true, false, false, 0, 0, "", 0, false, false, "", false, false, AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis(), AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            incident.setChannelID(incident.getActivityID());
            if (!DatabaseHelper.getActivityTable().insert(incident)) {
                return false;
            }
            activityId = incident.getActivityID();
            // The place row already exists: only the link is written (saveRelated inserts both).
            new ActivityEditorHelper(incidentActivity).saveRelated(incidentActivity, incident, category, null,
                    place.getFormattedAddress(), now, false);
            DatabaseHelper.getActivityPlaceTable().insert(new com.belreto.en.RallaVikToDo.model.ActivityPlace(
                    activityId, place.getPlaceID(), false, false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis()));
            return true;
        }

        @Override
        protected void onPostExecute(Boolean stored) {
            if (stored) {
                runOnUiThread(new IncidentFinishRunnable(this));
            } else {
                Toast.makeText(incidentActivity, getString(R.string.fail_save_note), Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
