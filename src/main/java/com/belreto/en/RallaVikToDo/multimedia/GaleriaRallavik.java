/*
 * Lets the user choose notes from a grid and attach copies of them to an activity. onCreate reads
 * the note type and two activity ids from the intent and gives them to AdapterGaleriaRallavik, which
 * supplies the selection. The accept menu item calls save. For each selected note, save assigns a
 * fresh id and timestamps and inserts it. It then writes one acceptance row per sharing entry,
 * shares the note and posts a NoteWrapper on EventBus before closing the screen.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.qbitsapp.todo.cams.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GaleriaRallavik extends AppCompatActivity {

    AdapterGaleriaRallavik adapter;
    /**
     * activityIdOrigin is compared with equals in save, so the Activity_ID_ORIGEN extra must be
     * present.
     */
    String noteTypeId, activityId, activityIdOrigin;
    CoordinatorLayout coordinationLayout;
    GridRecyclerView gridRecycler;
    private TextView barTitle;

    /**
     * Inserts one AcceptanceStatusSharedNote for every SharedActivity row of the given activity.
     * The row assigned to the current account gets 9999 and every other row gets 0. Example: three
     * rows, one of them the user's, give 9999, 0, 0. With no rows, nothing is inserted.
     */
    private void insertAcceptanceNotes(String activityId, String noteId) {
        List<SharedActivity> activitiesList = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);

        for(SharedActivity sharedActivity : activitiesList) {
            int statusAcceptance = sharedActivity.getAssignedUserId().equals(ProfileManager.getInstance().getUser().getAccount().getId()) ? 9999 : 0;

            AcceptanceStatusSharedNote excepcionNote = new AcceptanceStatusSharedNote("","",noteId,sharedActivity.getSharedActivityId(),statusAcceptance,AppUtils.utcTimestampMinute(),AppUtils.currentTimeMillis());
            DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(excepcionNote);
        }

    }

    private void save(){
        // The notes returned by the adapter are modified in place below, not copied.
        List<Note> textList = adapter.getSelecNotas();

        if(textList.size() > 0) {
            for ( Note note : textList ) {
                // Each note gets a new random id, so saving the same gallery note twice produces
                // two separate rows.
                note.setNoteId(AppUtils.randomLongId());
                note.setActivityId(activityId);
                note.setWasRead(true);
                note.setCreatedAt(DateHelper.formatUtcIso(new Date()));
                note.setCreatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                note.setUpdatedAt(AppUtils.utcTimestampMinute());
                note.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());

                // Acceptance rows, sharing and the event happen only when the insert reports
                // success; a failed insert simply skips that note.
                if ( DatabaseHelper.getNoteTable().insert(note) ) {
                    Activity activityTemp = DatabaseHelper.getActivityTable().get(activityId);
                    // The source of the sharing rows depends on the stored activity. A detached
                    // activity of type 9999 uses its own id. A non-detached one uses the activity
                    // linked to its category. Any other type uses the note's activityId, which was
                    // just set to activityId.
                    if(activityTemp.getActivityType() == 9999 ) {
                        if (activityTemp.isActivityIsDetached()) {
                            insertAcceptanceNotes(activityTemp.getActivityID(),note.getNoteId());
                        } else {
                            insertAcceptanceNotes(DatabaseHelper.getCategoryTable().get(activityTemp.getCategoryID()).getActivityId(),note.getNoteId());
                        }
                    } else {
                        insertAcceptanceNotes(note.getActivityId(),note.getNoteId());
                    }

                    // A "TASK" origin shares under this screen's activityId; any other origin
                    // value is used directly as the target activity id.
                    if(activityIdOrigin.equals("TASK")) {
                        List<Note> notitas = new ArrayList<>();
                        notitas.add(note);
                        ToDoSharing.shareToDoNotes(activityId, notitas );}
                    else {
                        List<Note> notitas = new ArrayList<>();
                        notitas.add(note);
                        ToDoSharing.shareToDoNotes(activityIdOrigin, notitas);
                    }
                    // Listeners elsewhere receive the saved note through this event once per
                    // inserted note.
                    EventBus.getDefault().post( new NoteWrapper( note ) );
                }
            }
            // The screen closes after the whole selection is processed, even if some inserts
            // failed.
            onBackPressed();
        } else {
            // An empty selection keeps the screen open and only shows a toast.
            Toast.makeText(this, "Sin elementos seleccionados", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Public with a View parameter so a layout can bind it as a click handler.
     */
    public void backActivity(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_galeria_rallavik);

        coordinationLayout = (CoordinatorLayout) findViewById(R.id.cordination_layout);
        Toolbar toolbarActionBar = ((Toolbar) findViewById(R.id.toolbar));
        setSupportActionBar(toolbarActionBar);

        barTitle = (TextView) findViewById(R.id.bartitle);
        AppUtils2.configureActionBar( getSupportActionBar() );
        LinearLayout ll = findViewById(R.id.fondo);
        // The helper is created only for what its constructor does to the toolbar and background;
        // no reference is kept.
        new ThemeBackgroundHelper(toolbarActionBar, ll, 2);

        AppUtils2.runStartupChecks(this);

        barTitle.setText(getString(R.string.Rallavik_imagengaleria));

        // getExtras() must be non-null, since all three extras are read without a check.
        noteTypeId = getIntent().getExtras().getString("NoteTypeID");
        activityId = getIntent().getExtras().getString("Activity_ID");
        activityIdOrigin = getIntent().getExtras().getString("Activity_ID_ORIGEN");

        gridRecycler = (GridRecyclerView) findViewById(R.id.grid_recycler);

        // The adapter receives the same ids and owns the selection that save later reads.
        adapter = new AdapterGaleriaRallavik(this,activityId,noteTypeId,activityIdOrigin);

        gridRecycler.setAdapter(adapter);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.aceptar:
                save();
        }
        // Both handled items still return the superclass result rather than true.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        MenuInflater menuInflater = getMenuInflater();
        menu.clear();
        // The accept item handled in onOptionsItemSelected comes from this menu resource.
        menuInflater.inflate(R.menu.meeting, menu);

        return true;
    }
}
