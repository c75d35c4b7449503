/*
 * Collects attachment notes for each group loaded by a group id, then on the accept action creates
 * one parent activity and, in a background task, saves a list, an item, sharing and notes for each
 * chosen group before going back to the home tab. onCreate loads the groups and builds the
 * adapter. Tapping a row opens AdjuntosSchoolActivity with that row's notes, and its result is
 * merged back at selectedPosition. categoryId decides whether every group or only the enabled ones
 * in activeGrades are saved. batchId, made on accept, is the activity id that each saved group is
 * attached to.
 */
package com.belreto.en.RallaVikToDo.school;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivitySharing;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.school.adapters.AdapterSchoolGrades;
import com.belreto.en.RallaVikToDo.school.listeners.IntClickCallback;
import com.belreto.en.RallaVikToDo.school.model.NoteSchool;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CollectionUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.IUtilList;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SchoolGradesActivity extends AppCompatActivity implements IntClickCallback {
    private TextView titleText;
    /**
     * Request code for the attachments screen; onActivityResult merges a result only when it
     * carries this code together with RESULT_OK.
     */
    private int REQUEST_CODE_ATTACH = 1000;
    private ArrayList<Group> grades = new ArrayList<>();
    String groupId = "";
    /**
     * Row whose attachments were opened last; it stays -1 until a row is tapped, and addPhotos
     * passes it to the adapter as the target row.
     */
    int selectedPosition = -1;
    String categoryId = "";
    String sessionKey;
    ProgressDialog progressDialog = null;
    String batchId;
    /**
     * Set by parseGroupInfo from the sixth metadata field; when true, saveGrade adds each group's
     * owner, mapped to its source, to the users the item is shared with.
     */
    boolean isShared = false;
    /**
     * Guards the accept action: it is set when accept is tapped and cleared only when no group has
     * notes, so a second tap cannot start another save.
     */
    boolean sending = false;
    private ProgressBar progressBar;
    private AdapterSchoolGrades adapter;
    /**
     * Filled on accept only for the second category constant; SaveActivity iterates it whenever
     * categoryId differs from the constant checked in onCreate.
     */
    ArrayList<Group> activeGrades = new ArrayList<>();

    /**
     * GradesDialogResultListener gets this activity and the title, and it handles whatever the
     * input dialog returns.
     */
    final void showSaveDialog(String title) {
        AppUtils.showInputDialog(this, new GradesDialogResultListener(this, title), true, title);
    }

    /**
     * Reads a pipe-separated metadata string whose fields are key:value pairs. Field 2 becomes one
     * entry mapped value to key, field 3's value is stored as the place school id, and field 5, if
     * present with value "True", sets isShared. Example: "a|b|x:1|y:2|c|s:True" returns {1=x},
     * stores 2 and sets isShared. Non-empty input needs at least four fields; null or empty input
     * returns an empty map and leaves the preferences alone.
     */
    private HashMap<String, String> parseGroupInfo(String value) {
        HashMap<String, String> parts = new HashMap<>();
        if (value != null && !value.isEmpty()) {
            String[] mainParts = value.split("\\|");

            String[] ganeA = mainParts[2].split(":");
            parts.put(ganeA[1], ganeA[0]);

            String[] ganeB = mainParts[3].split(":");

            // A sixth field without a colon throws here, and that case is treated as not shared.
            try {
                if (mainParts.length > 5 && mainParts[5].split(":")[1].equals("True")) {
                    isShared = true;
                }

            } catch (Exception ex) {
                isShared = false;
            }

            AppPreferences.setPlaceSchoolId(ganeB[1]);
        }
        return parts;
    }

    /**
     * Turns "k1:v1|k2:v2" into a map from each value to its key, for example "a:1|b:2" gives {1=a,
     * 2=b}. When a value repeats, the last key wins; a segment without a colon throws
     * ArrayIndexOutOfBoundsException; null or empty input gives an empty map.
     */
    private HashMap<String, String> parseKeyValuePairs(String value) {
        HashMap<String, String> map = new HashMap<>();
        if (value != null && !value.isEmpty()) {
            String[] pairs = value.split("\\|");
            for (int i = 0; i < pairs.length; i++) {
                String[] pair = pairs[i].split(":");
                map.put(pair[1], pair[0]);
            }
        }
        return map;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == REQUEST_CODE_ATTACH && resultCode == RESULT_OK) {
            // The attachments screen returns its edited list under "listFilesAR", and the adapter
            // applies it to the row that was tapped last.
            ArrayList<NoteSchool> filesTemp = intent.getParcelableArrayListExtra("listFilesAR");
            addPhotos(filesTemp);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Clears the group id and the place school id that onCreate and parseGroupInfo stored in
        // preferences.
        AppPreferences.setGroupSchoolId("");
        AppPreferences.setPlaceSchoolId("");

        System.gc();
        Runtime.getRuntime().gc();
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_grades);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        titleText = findViewById(R.id.bartitle);
        LinearLayout todoContenedor = findViewById(R.id.fondo);
        new ThemeBackgroundHelper(toolbar, todoContenedor, 1);

        AppUtils2.configureActionBar(getSupportActionBar());
        AppUtils2.runStartupChecks(this);

        // The group id is also kept in preferences; onBackPressed and the save task's completion
        // reset it to empty.
        groupId = getIntent().getStringExtra("groupId");
        AppPreferences.setGroupSchoolId(groupId);

        // The intent must supply categoryId, because equals is called on it below and again in the
        // save task.
        categoryId = getIntent().getStringExtra("categoryId");

        RecyclerView recyclerTasks = findViewById(R.id.recycler_view);

        // One Group per row. The accept path reads grades.get(0) only after it has found a group
        // with notes, so it never runs on an empty list.
        grades = DatabaseHelper.getGroupsTable().getContactsByID(groupId);

        adapter = new AdapterSchoolGrades(grades, this, categoryId);

        recyclerTasks.setLayoutManager(new LinearLayoutManager(this));
        recyclerTasks.setItemAnimator(new DefaultItemAnimator());
        recyclerTasks.addItemDecoration(new ListDividerDecoration(this));
        recyclerTasks.setAdapter(adapter);

        progressDialog = new ProgressDialog(SchoolGradesActivity.this);
        progressBar = (ProgressBar) findViewById(R.id.pbarProgreso);

        String label = "";
        // This constant picks the activity and title labels here. In SaveActivity the same check
        // decides between saving all of grades and saving only activeGrades.
        if (categoryId.equals("6A481324-BB99-4135-A892-DCB7BD14AF5D")) {
            label = getString(R.string.name_activity_school);
            titleText.setText(R.string.grades_school);
        } else {
            label = getString(R.string.name_activity_report);
            titleText.setText(R.string.grades_school_report);
        }

        showSaveDialog(label);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.meeting, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // Home asks for confirmation before leaving; BackOnDialogResultListener handles the
        // answer.
        if (itemId == android.R.id.home) {
            AppUtils2.showConfirmDialog(this, getResources().getString(R.string.exitsalir), new BackOnDialogResultListener(this), true);
        } else if (itemId == R.id.aceptar) {
            if (!sending) {
                sending = true;
                boolean isFile = false;

                // Accept goes on only if at least one group, enabled or not, holds notes;
                // otherwise a toast shows and sending is released.
                for (Group item1 : grades) {
                    if (item1.getNotes().size() > 0) {
                        isFile = true;

                        break;
                    }
                }

                if (!isFile) {
                    Toast.makeText(this, "Agregue un documento", Toast.LENGTH_SHORT).show();
                    sending = false;
                } else {
                    progressDialog.setMessage("Enviando...");
                    progressDialog.setCancelable(false);
                    progressDialog.setCanceledOnTouchOutside(false);
                    progressDialog.show();

                    // One id for the whole submission. It goes to createActivityGeneric as the
                    // batch and then to saveGrade as the activity id of every saved group.
                    batchId = AppUtils.randomUuid();

                    HashMap<String, String> users = new HashMap<>();
                    HashMap<String, String> metadata = new HashMap<>();
                    // Owners come from the first group's metadata. The parse also sets isShared
                    // and the place school id, and saveGrade later reads isShared.
                    HashMap<String, String> owners = parseGroupInfo(grades.get(0).getMetadata());

                    // For this category only enabled groups are saved. The filter predicate also
                    // works as a collector that fills activeGrades, which is rebuilt on every
                    // accept.
                    if (categoryId.equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02")) {
                        activeGrades = new ArrayList<>();
                        CollectionUtils.filter(grades, new IUtilList<Group>() {
                            @Override
                            public boolean apply(Group group) {
                                if (group.isEnabled()) {
                                    activeGrades.add(group);
                                }
                                return group.isEnabled();
                            }
                        });
                    }

                    // Runs on the main thread before SaveActivity starts, with empty users and
                    // metadata maps and the owners parsed above.
                    UtilActivity.INSTANCE.createActivityGeneric(sessionKey, categoryId, SchoolGradesActivity.this, users,
                            metadata, owners, batchId,
                            "DA280429-DDCA-4D9B-99BF-F8DA45533E15", "",
                            "7602BD0F-7102-48CB-9E1A-A16082D57F90", "", true);

                    // Saving each group continues off the main thread; the progress dialog stays
                    // up until onPostExecute dismisses it.
                    new SaveActivity().execute();
                }
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    @Override
    public void onIntClick(View view, int position) {
        selectedPosition = position;
        Intent intent = new Intent(this, AdjuntosSchoolActivity.class);
        // The raw ArrayList cast requires getNotes to return an ArrayList; the notes travel to the
        // attachments screen as a Parcelable list.
        intent.putParcelableArrayListExtra("listFiles", (ArrayList) grades.get(position).getNotes());
        startActivityForResult(intent, REQUEST_CODE_ATTACH);
    }

    private void addPhotos(List<NoteSchool> images) {
        adapter.addPhoto(images, selectedPosition);
    }

    /**
     * Saves one group under activityId. It creates a list and an item for the group's source user,
     * shares the item with the people parsed from the group name at the same fixed permission
     * levels, stores each note that has a known remote type as a Note on the item, and last shares
     * the item's users with the category tag. It runs on SaveActivity's worker thread.
     */
    private void saveGrade(String activityId, Group grade) {
        String idList = AppUtils.randomUuid();
        String userRemoteId = grade.getSource();

        UtilActivity.INSTANCE.createList(idList, activityId, userRemoteId, true);

        String itemId = AppUtils.randomUuid();

        // Blocks the worker for 500 ms for each group, so a batch of 10 groups takes at least 5
        // seconds.
        try {
            Thread.sleep(500);
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }

        UtilActivity.INSTANCE.createItemList(itemId, userRemoteId, sessionKey, 0, idList, "", activityId, "01", 1, true);

        HashMap<String, String> users = new HashMap<>();
        HashMap<String, String> metadata = new HashMap<>();
        // Each key:value segment of the group name yields one permission named by its key; the
        // map, keyed by the segment values, is passed to shareActivity as well.
        HashMap<String, String> graded = parseKeyValuePairs(grade.getGroupName());

        // The group's owner is added, mapped to its source, only when parseGroupInfo found the
        // shared flag.
        if (isShared) {
            users.put(grade.getOwner(), grade.getSource());
        }

        List<PermissionLevels> permisions = new ArrayList<>();

        for (Map.Entry<String, String> entry : graded.entrySet()) {
            PermissionLevels permission = new PermissionLevels();
            permission.setName(entry.getValue());
            permission.setFirstLevel(1004);
            permission.setSecondLevel(3595131);
            permission.setThirdLevel(7);

            permisions.add(permission);
        }

        ActivitySharing.shareActivity(itemId, graded, users, permisions, "", false, metadata, "");

        // inserta los archivos
        String userId = ProfileManager.getInstance().getUserName();

        // Notes with an empty remote type are skipped. A type that matches none of the four
        // constants leaves resultado at -1, matches no case, and is not stored.
        for (NoteSchool note : grade.getNotes()) {
            if (!note.getRemoteType().isEmpty()) {
                int resultado = -1;

                switch (note.getRemoteType()) {
                    case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                        resultado = 0;
                        break;
                    case "787B16D1-A009-4A54-8938-AF3224845C1D":
                        resultado = 1;
                        break;
                    case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                        resultado = 2;
                        break;
                    case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                        resultado = 3;
                        break;
                }

                // The first two types store the preview and the extra file, each named after its
                // file. The other two store only the preview, with an empty extra name and path.
                switch (resultado) {
                    case 0:
                        File file1 = new File(note.getPathExtra());
                        insertActivity(itemId, userId, new File(note.getPathPreview()).getName(), file1.getName(), note.getRemoteType(), true, false, false, false, note.getPathPreview(), note.getPathExtra());
                        break;
                    case 1:
                        File file2 = new File(note.getPathExtra());
                        insertActivity(itemId, userId, new File(note.getPathPreview()).getName(), file2.getName(), note.getRemoteType(), true, false, false, false, note.getPathPreview(), note.getPathExtra());
                        break;
                    case 2:
                        insertActivity(itemId, userId, new File(note.getPathPreview()).getName(), "", note.getRemoteType(), true, false, false, false, note.getPathPreview(), "");
                        break;
                    case 3:
                        insertActivity(itemId, userId, new File(note.getPathPreview()).getName(), "", note.getRemoteType(), true, false, false, false, note.getPathPreview(), "");
                        break;
                }
            }
        }

        ToDoSharing.shareSharedUsersWithTag(itemId, categoryId);
    }

    /**
     * Builds a Note on the given activity id with the file names and paths, the user's full name,
     * zero coordinates and the current time, and inserts it. Only when the insert succeeds does it
     * add acceptance-status rows and update the timestamps of the related activity. For type 9999
     * the statuses come from the activity itself if it is detached and from its category's
     * activity if not, and the category's activity gets the timestamps. For any other type the
     * note's own activity is used for both.
     */
    private void insertActivity(String id, String userID, String content, String extra, String remoteType, boolean done, boolean checked, boolean favorite, boolean archive, String pathPreview, String pathExtra) {
        Note note = new Note("", id, userID, content, pathPreview, content, extra, pathExtra, remoteType, 0.0,
                0.0, ProfileManager.getInstance().getUser().getFullName(), done, 0, checked, favorite, archive, "", "",
                DateHelper.formatUtcIso(new Date()),
                AppUtils.currentTimeMillis(),
                AppUtils.utcTimestampMinute(),
                AppUtils.currentTimeMillis()
        );

        if (DatabaseHelper.getNoteTable().insert(note)) {
            // Obtener la actividad de la nota creada.
            Activity activity = DatabaseHelper.getActivityTable().get(note.getActivityId());

            if (activity.getActivityType() == 9999) {
                if (activity.isActivityIsDetached()) {
                    this.copyAcceptanceStatus(activity.getActivityID(), note.getNoteId());
                } else {
                    this.copyAcceptanceStatus(DatabaseHelper.getCategoryTable().get(activity.getCategoryID()).getActivityId(), note.getNoteId());
                }

                Category category = DatabaseHelper.getCategoryTable().get(activity.getCategoryID());

                // Actualizamos la actividad asociada a la categoría.
                Activity parentActivityTemp = DatabaseHelper.getActivityTable().get(category.getActivityId());

                parentActivityTemp.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                parentActivityTemp.setUpdatedAt(AppUtils.utcTimestampMinute());

                DatabaseHelper.getActivityTable().update(parentActivityTemp);
            } else {
                this.copyAcceptanceStatus(note.getActivityId(), note.getNoteId());

                // Actualizamos la actividad.
                activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                activity.setUpdatedAt(AppUtils.utcTimestampMinute());

                DatabaseHelper.getActivityTable().update(activity);
            }
        }
    }

    /**
     * Adds one acceptance-status row for the note for each shared-activity row of activityId. The
     * current user's row starts at 9999 and every other user's at 0. With no shared rows, nothing
     * is inserted.
     */
    private void copyAcceptanceStatus(String activityId, String noteId) {
        List<SharedActivity> result = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);

        for (SharedActivity object : result) {
            AcceptanceStatusSharedNote entity;

            // Determinar el estado de aceptación inicial
            int acceptanceStatus = object.getAssignedUserId().equals(ProfileManager.getInstance().getUser().getAccount()
                    .getId())
                    ? 9999
                    : 0;

            entity = new AcceptanceStatusSharedNote("", "", noteId, object.getSharedActivityId(), acceptanceStatus,
                    AppUtils.utcTimestampMinute(), Long.valueOf(AppUtils.currentTimeMillis())
            );
            DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(entity);
        }
    }

    /**
     * Saves the chosen groups one by one in the background and moves the bar after each. When
     * done, it clears the stored school ids and opens the home tab as a new task.
     */
    private class SaveActivity extends AsyncTask<Void, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            // The maximum must match the list that doInBackground iterates, or the bar would not
            // finish full.
            if (categoryId.equals("6A481324-BB99-4135-A892-DCB7BD14AF5D")) {
                progressBar.setMax(grades.size());
            } else {
                progressBar.setMax(activeGrades.size());
            }

            progressBar.setProgress(0);
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            if (categoryId.equals("6A481324-BB99-4135-A892-DCB7BD14AF5D")) {
                int contador = 0;

                for (Group item : grades) {
                    saveGrade(batchId, item);
                    // The value sent is the number of groups saved so far, so the bar reaches its
                    // maximum after the last one.
                    publishProgress(contador + 1);

                    contador++;
                }
            } else {
                int contadorA = 0;

                for (Group item : activeGrades) {
                    saveGrade(batchId, item);
                    publishProgress(contadorA + 1);

                    contadorA++;
                }
            }

            // Always returns true, so onPostExecute goes home every time the loop completes.
            return true;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            int progressBarStatus = progress[0];
            progressBar.setProgress(progressBarStatus);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (result) {
                if (progressDialog != null) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                AppPreferences.setGroupSchoolId("");
                AppPreferences.setPlaceSchoolId("");

                Intent mainIntent = new Intent(SchoolGradesActivity.this, HomeTabActivity.class);
                // These flags start the home tab in a fresh task, which removes this screen and
                // the rest of the back stack.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                mainIntent.putExtra("goToDoTab", "false");
                startActivity(mainIntent);

                System.gc();
                Runtime.getRuntime().gc();
                finish();
            }
        }
    }
}
