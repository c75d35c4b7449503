/*
 * Lists the categories the user can capture and turns a chosen category into the matching screen
 * or dialog. Taps on list rows go to a CategoryClickListener, and dispatchCategory sends a
 * category to a handler chosen by its activity type. Each handler checks the session's
 * AccessPermissions and, when the feature is allowed, opens an activity, a picker or a dialog, or
 * shows a message when the required data is missing. Otherwise it shows the shared permissions
 * toast. The groups field is loaded by the grades and assistance handlers and then read by
 * showAssistenceDialog, so it must be loaded before that dialog is built.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.license.manager.AccessPermissions;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.NoteTypeCount;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.TaskItem;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.DecorationCardActivity;
import com.belreto.en.RallaVikToDo.school.AssistenceGroups;
import com.belreto.en.RallaVikToDo.school.MapPickUpStudentsActivity;
import com.belreto.en.RallaVikToDo.school.SchoolGradesActivity;
import com.belreto.en.RallaVikToDo.school.adapters.AdapterAssistence;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.util.ArrayList;
import java.util.List;

public class CategoriesActivity extends AppCompatActivity {
    /**
     * The mode value this class passes to showTagPicker from the connectivity handler; the visit
     * categories use it, so CategoryPlaceListener opens VisitasActivity for it.
     */
    static int MODE_SINGLE = 1;
    /** The place picker's pick-up mode (CategoryPlaceListener); no handler passes it at present. */
    static int MODE_PICK_UP = 2;

    /**
     * Set anew by each showAssistenceDialog call; it is static and public, so it holds only the
     * most recent assistance dialog, shared by every instance. The screen that owns it drops it
     * in onDestroy.
     */
    public static Dialog dialog;
    /**
     * Read from the database when the activity object is built, before onCreate runs; the adapter
     * shows this list as it stands and never reloads it.
     */
    List<Category> categories = DatabaseHelper.getCategoryTable().getAllCanCapture();
    static int pendingFlag;
    /**
     * Set to this in onCreate, then used by every handler as the Context for intents, toasts and
     * dialogs.
     */
    private CategoriesActivity activity;
    private CategoriesAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Replaced by each grades or assistance lookup; showAssistenceDialog lists whatever this holds
     * at that moment.
     */
    private List<Group> groups = new ArrayList<Group>();
    private TextView barTitle;
    private Resources resources;

    /**
     * The incidents screen opens only when three checks pass in order: the permission, at least
     * one place from the anchor-point query, and at least one incidence type. Each failed check
     * has its own message.
     */
    private void checkIncidents(Category category, AccessPermissions session) {
        if (session.isIncidentsAllowed()) {
            final List<NoteTypeCount> places = DatabaseHelper.getPlaceTable().getByDistinctAnchorPonit(
                    "1",
                    "6A838334-757E-4420-83BD-FF084545601E"
            );
            if (places != null && places.size() > 0) {
                final List<TaskItem> incidences = DatabaseHelper.getIncidenceTypeTable().getAll();
                if (incidences != null && incidences.size() > 0) {
                    final Intent intent = new Intent(activity, IncidentActivity.class);
                    intent.putExtra("Category", category);
                    startActivity(intent);
                } else {
                    showMsg(resources.getString(R.string.not_lista_incidences));
                }
            } else {
                showMsg(resources.getString(R.string.not_places));
            }
        } else {
            AppUtils.showPermissionsToast(activity);
        }
    }

    private void handlePhotos(Category category, AccessPermissions session) {
        if (session.isPhotosAllowed()) {
            showPhotoDialog(category);
        } else {
            AppUtils.showPermissionsToast(activity);
        }
    }

    /**
     * The permission to check depends on the category id: two ids both use the by-place
     * permission, and any other id leaves access false, which leads to the permissions toast.
     */
    private void handleMeeting(Category category, AccessPermissions session) {
        boolean hasMeetingAccess = false;
        switch (category.getCategoryId()) {
            case "F2C51FA0-3416-49E1-887F-A91C60B51017":
                hasMeetingAccess = session.canMeetingByGroup();
                break;
            case "90539B77-3DE7-4201-9221-F274DB8D3E20":
                hasMeetingAccess = session.canMeetingByContact();
                break;
            case "672D1ED3-84C6-49AC-A1E3-26F9B025B42F":
                hasMeetingAccess = session.canMeetingByPlace();
                break;
            case "A28D870E-590B-4813-A7CC-4CC2E48EB9BE":
                hasMeetingAccess = session.canMeetingByPlace();
                break;
        }
        if (hasMeetingAccess) {
            openActivity(category, MeetingActivity.class);
        } else {
            AppUtils.showPermissionsToast(activity);
        }
    }

    private void handleNotes(Category category, AccessPermissions session) {
        if (session.isNotesAllowed()) {
            openActivity(category, NotesActivity.class);
        } else {
            AppUtils.showPermissionsToast(activity);
        }
    }

    private void handlePickUp(Category category, AccessPermissions session) {
        if (session.isPickUpAllowed()) {
            startActivity(new Intent(activity, MapPickUpStudentsActivity.class));
        } else {
            AppUtils.showPermissionsToast(activity);
        }
    }

    /**
     * Needs either grade permission to go further; the first category id below also needs the
     * second permission, and the other id needs the first.
     */
    private void handleGrades(Category category, AccessPermissions session) {
        String message = resources.getString(R.string.categories_message_no_groups_found);
        try {
            if (session.hasGradesFirst() || session.hasGradesSecond()) {
                // Only groups with source 1 are loaded, and the count decides the path: with more
                // than one, a grades picker dialog of type 17 opens; with exactly one,
                // SchoolGradesActivity opens for that group; with none, the no-groups message
                // shows.
                groups = DatabaseHelper.getGroupsTable().getAllBySource(1);
                if (groups != null && groups.size() > 1) {
                    if (category.getCategoryId().equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02")) {
                        if (session.hasGradesSecond()) {
                            showAssistenceDialog(17, category.getCategoryId());
                        } else {
                            AppUtils.showPermissionsToast(activity);
                        }
                    } else if (category.getCategoryId().equals("6A481324-BB99-4135-A892-DCB7BD14AF5D")) {
                        if (session.hasGradesFirst()) {
                            showAssistenceDialog(17, category.getCategoryId());
                        } else {
                            AppUtils.showPermissionsToast(activity);
                        }
                    }
                } else {
                    // A null list also gets here, and its size call throws into the catch below,
                    // which shows the same no-groups message.
                    if (groups.size() == 1) {
                        if (category.getCategoryId().equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02")) {
                            if (session.hasGradesSecond()) {
                                final Intent intent = new Intent(activity, SchoolGradesActivity.class);
                                intent.putExtra("groupId", groups.get(0).getGroupId().toString());
                                intent.putExtra("categoryId", category.getCategoryId());
                                startActivity(intent);
                            } else {
                                AppUtils.showPermissionsToast(activity);
                            }
                        } else if (category.getCategoryId().equals("6A481324-BB99-4135-A892-DCB7BD14AF5D")) {
                            if (session.hasGradesFirst()) {
                                final Intent intent = new Intent(activity, SchoolGradesActivity.class);
                                intent.putExtra("groupId", groups.get(0).getGroupId().toString());
                                intent.putExtra("categoryId", category.getCategoryId());
                                startActivity(intent);
                            } else {
                                AppUtils.showPermissionsToast(activity);
                            }
                        }
                    } else {
                        showMsg(message);
                    }
                }
            } else {
                AppUtils.showPermissionsToast(activity);
            }
        } catch (Exception e) {
            showMsg(message);
        }
    }

    private void handleTasks(Category category, AccessPermissions session) {
        if (session.isTasksAllowed()) {
            openActivity(category, TaskActivity.class);
        } else {
            AppUtils.showPermissionsToast(activity);
        }
    }

    private void handleTravel(Category category, AccessPermissions session) {
        if (session.isTravelAllowed()) {
            openActivity(category, TravelActivity.class);
        } else {
            AppUtils.showPermissionsToast(activity);
        }
    }

    private void handleConnectivity(Category category, AccessPermissions session) {
        // Either Wi-Fi or mobile data is enough; with neither, no permission is checked and only
        // the no-internet message shows.
        if (AppUtils2.isWifiConnected(activity) || AppUtils2.isMobileDataConnected(activity)) {
            // Each connectivity category id is gated by its own permission flag, and an id
            // matching neither does nothing.
            if (category.getCategoryId().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")) {
                if (session.hasConnectivityFirst()) {
                    showTagPicker(category, MODE_SINGLE);
                } else {
                    AppUtils.showPermissionsToast(activity);
                }
            } else if (category.getCategoryId().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")) {
                if (session.hasConnectivitySecond()) {
                    showTagPicker(category, MODE_SINGLE);
                } else {
                    AppUtils.showPermissionsToast(activity);
                }
            }
        } else {
            showMsg(resources.getString(R.string.no_internet));
        }
    }

    private void showMsg(String text) {
        final Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        toast.show();
    }

    public void backActivity(View view) {
        onBackPressed();
    }

    /**
     * Calls finish after the default back handling, and the toolbar back button and backActivity
     * both come here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_categories);
        // Clears the stored source activity id each time this screen is created.
        AppPreferences.setActivityIdFrom("");
        final Toolbar toolbar = ((Toolbar) findViewById(R.id.toolbar));
        this.setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());
        AppUtils2.runStartupChecks(this);
        LinearLayout mLayout = (LinearLayout) findViewById(R.id.fondo);
        // Built only to apply the theme background to the toolbar and root layout; the object is
        // not kept.
        new ThemeBackgroundHelper(toolbar, mLayout, 1);
        // Resources must be cached here, before any tap, because every handler and dialog reads
        // its strings through this field.
        resources = getResources();
        barTitle = (TextView) findViewById(R.id.bartitle);
        barTitle.setText(resources.getString(R.string.categorias));
        activity = this;
        adapter = new CategoriesAdapter(this, categories);
        final RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);

        // Row taps are detected by a touch listener on the RecyclerView, not by click listeners on
        // the rows themselves.
        recyclerView.addOnItemTouchListener(
                new RecyclerItemClickListener(
                        this,
                        recyclerView,
                        new CategoryClickListener(activity)));
    }

    @Override
    protected void onDestroy() {
        if (dialog != null && dialog.getOwnerActivity() == this) {
            dialog.dismiss();
            dialog = null;
        }
        super.onDestroy();
    }

    /**
     * Adds no menu items of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action bar's up arrow behaves exactly like the back key.
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * More than one source-1 group opens an assistance picker dialog of type 16, and otherwise the
     * single group's AssistenceGroups screen opens directly.
     */
    private void handleAssistenceGroups(Category category, AccessPermissions session) {
        try {
            groups = DatabaseHelper.getGroupsTable().getAllBySource(1);
            if (groups != null) {
                if (groups.size() > 1) {
                    if (session.isAssistenceAllowed()) {
                        showAssistenceDialog(16, category.getCategoryId());
                    } else {
                        AppUtils.showPermissionsToast(activity);
                    }
                } else {
                    // This branch also covers an empty list, where get(0) throws; the catch turns
                    // that into the no-groups message.
                    if (session.isAssistenceAllowed()) {
                        Intent intent = new Intent(activity, AssistenceGroups.class);
                        final String ID = groups.get(0).getGroupId().toString();
                        intent.putExtra("groupId", ID);
                        startActivity(intent);
                    } else {
                        AppUtils.showPermissionsToast(activity);
                    }
                }
            } else {
                showMsg(resources.getString(R.string.categories_message_no_groups_found));
            }
        } catch (Exception e) {
            showMsg(resources.getString(R.string.categories_message_no_groups_found));
        }
    }

    /**
     * The session is read fresh on every tap, so permission changes apply at once; activity types
     * without a case here are ignored with no feedback.
     */
    final void dispatchCategory(Category category) {
        AccessPermissions featureAccess = ProfileManager.getInstance().getSession();
        int type = category.getActivityType();

        switch (type) {
            case 1:
                handleTasks(category, featureAccess);
                break;
            case 2:
                handleMeeting(category, featureAccess);
                break;
            case 3:
                handleTravel(category, featureAccess);
                break;
            case 4:
                handleNotes(category, featureAccess);
                break;
            case 5:
                handleAlarm(category, featureAccess);
                break;
            case 16:
                handleAssistenceGroups(category, featureAccess);
                break;
            case 17:
                handleGrades(category, featureAccess);
                break;
            case 12:
                handlePickUp(category, featureAccess);
                break;
            case 13:
                handleConnectivity(category, featureAccess);
                break;
            case 14:
                checkIncidents(category, featureAccess);
                break;
            case 15:
                handlePhotos(category, featureAccess);
                break;
        }

    }

    /**
     * Reuses the photo-change layout, hiding its first section and showing the second, then
     * relabels the camera and gallery buttons as portrait and landscape. The dialog cannot be
     * cancelled, so one of the two buttons must be used to leave it.
     */
    private void showPhotoDialog(Category category) {
        // This local dialog hides the static field of the same name, which stays as it was.
        final Dialog dialog = new Dialog(activity);

        dialog.setContentView(R.layout.changefotos);
        final LinearLayout escoge = dialog.findViewById(R.id.escoge);
        final LinearLayout dedonde = dialog.findViewById(R.id.dedonde);
        escoge.setVisibility(View.GONE);
        dedonde.setVisibility(View.VISIBLE);
        final Button camara = dialog.findViewById(R.id.camera);
        camara.setText(resources.getString(R.string.mode_portrait));
        camara.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.ic_portrait_black), null, null);
        camara.setOnClickListener(new CategoryStatusOneListener(this, dialog, category));
        final Button galeria = dialog.findViewById(R.id.galeria);
        galeria.setText(resources.getString(R.string.mode_horizontal));
        galeria.setCompoundDrawablesWithIntrinsicBounds(
                null,
                resources.getDrawable(R.drawable.ic_landscape_black), null, null);
        galeria.setOnClickListener(new CategoryStatusTwoListener(this, dialog, category));
        dialog.setCancelable(false);
        dialog.show();

    }

    private void handleAlarm(Category category, AccessPermissions session) {
        if (session.isAlarmAllowed()) {
            openActivity(category, AlarmActivity.class);
        } else {
            AppUtils.showPermissionsToast(activity);
        }
    }

    /**
     * Every screen opened this way gets the same three extras, so each target must read the
     * "Category", "edit" and "activityID" keys.
     */
    private void openActivity(Category category, Class<?> cls) {
        final Intent intent = new Intent(activity, cls);
        intent.putExtra("Category", category);
        intent.putExtra("edit", false);
        intent.putExtra("activityID", "");
        startActivity(intent);
    }

    /**
     * Lists the current groups field, so a handler must load it before calling this; type is
     * passed to the adapter as either 16 or 17 from the handlers.
     */
    public void showAssistenceDialog(int type, String categoryId) {
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setContentView(R.layout.asistence_custom_activity);
        dialog.setTitle(resources.getString(R.string.paselista));

        final RecyclerView recyclerView = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        final AdapterAssistence adapter = new AdapterAssistence(activity, groups, type, categoryId);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(activity));
        recyclerView.setAdapter(adapter);
        // The window attributes are copied, widened to full width with content height and set back
        // before show, so the dialog is not drawn at its default width.
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        dialog.getWindow().getAttributes().windowAnimations = R.style.CustomAnimations_slide;
        dialog.show();
    }

    void openDecorationCard(Category category, int mode) {
        final Intent intent = new Intent(activity, DecorationCardActivity.class);
        intent.putExtra("Category", category);
        // The receiving activity must read the orientation under this exact key spelling.
        intent.putExtra("orientarion", mode);
        startActivity(intent);
    }

    private void showTagPicker(Category category, int mode) {
        List<Place> placesList;
        // Only places linked to this category's id are offered; a null or empty result shows the
        // no-places message and no dialog.
        placesList = DatabaseHelper.getPlaceTable().getByCategoryPlaceId(category.getCategoryId());
        if (placesList != null && placesList.size() != 0) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            final View convertView = getLayoutInflater().inflate(R.layout.layout_list_tags, null);
            alertDialogBuilder.setView(convertView);
            // A one-element array shared by the row-click listener and the accept listener, so a
            // choice made in the list can be read when the dialog is accepted; it starts at -1,
            // before any row is tapped.
            final int[] selected = {-1};
            final ListView listView = (ListView) convertView.findViewById(R.id.tag_list);
            PlaceAdapter tagAdapter = new PlaceAdapter(activity, placesList);
            listView.setAdapter(tagAdapter);
            listView.setOnItemClickListener(new CategorySelectionListener(this, tagAdapter, selected));
            alertDialogBuilder.setPositiveButton("Aceptar", new CategoryPlaceListener(this, mode, selected, category, placesList));
            alertDialogBuilder.setNegativeButton("Cancelar", new CategoriesDismissListener(this));
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.create().show();
        } else {
            showMsg(resources.getString(R.string.not_places));
        }
    }

    /**
     * Package-visible and final; unlike openActivity it sends the chosen Place and none of the
     * edit extras.
     */
    final void openActivityWithPlace(Category category, Class<?> cls, Place place) {
        final Intent intent = new Intent(activity, cls);
        intent.putExtra("Category", category);
        intent.putExtra("Place", place);
        startActivity(intent);
    }
}
