/*
 * Builds a per-activity screen that lists the kinds of entries attached to one activity, each with
 * a total and an unread count, and opens the matching screen when a row is tapped. onCreate fills
 * the static attachments list in a fixed order: to-do lists, check-in, messaging, the activity's
 * note types, then the vouchers row. The update methods write counts into those rows by position,
 * and refreshAll re-runs them and notifies the adapter. EventBus subscriptions, registered only
 * while the screen is resumed, refresh single rows or everything. Taps are gated by a per-entry
 * permission bit read from the shared-activity tables.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belreto.en.RallaVikToDo.activity.CheckInActivity;
import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;
import com.belreto.en.RallaVikToDo.chat.ChatActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActionReceived;
import com.belreto.en.RallaVikToDo.events.ChatEvent;
import com.belreto.en.RallaVikToDo.events.NoteReceivedEvent;
import com.belreto.en.RallaVikToDo.events.LabelEvent;
import com.belreto.en.RallaVikToDo.events.NameEvent;
import com.belreto.en.RallaVikToDo.lists.ListPlaceholder;
import com.belreto.en.RallaVikToDo.lists.ListsActivity;
import com.belreto.en.RallaVikToDo.model.Action;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Participant;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.multimedia.EquipmentActivity;
import com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

import app.settings.AppSettings;
import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdjuntosActivity extends AppCompatActivity {
    /**
     * Bound in onCreate but not otherwise read here.
     */
    LinearLayout adjuntosLayout;

    /**
     * Scratch value reused by every update method; it holds only the last count fetched.
     */
    private int count = 0;

    /**
     * Static, so it is replaced on every onCreate and the last created screen wins. Row positions
     * are fixed by insertion order: 0 to-do, 1 check-in, 2 messaging, last vouchers.
     */
    public static List<Participant> attachments;
    /**
     * Note-type rows re-read by refreshAll; their joinedAt and expiresAt values are copied onto
     * matching attachments rows.
     */
    public static List<Participant> noteTypes;

    /**
     * Static adapter over attachments, rebuilt in onCreate; notifyItemChanged calls elsewhere use
     * the fixed row positions.
     */
    public static AdjuntosAdapter adapter;

    private RecyclerView recyclerView;
    private Participant currentItem;

    /**
     * Intent extras captured in onCreate; onItemClick reads "mTitle" and "activity" from it again.
     */
    private Bundle extras = null;
    private TextView titleView;
    private String activityId;
    private String title;

    /**
     * Set to this in onCreate; used only to show the no-participants toast.
     */
    private AdjuntosActivity activityRef;

    /**
     * Returns either 0 or the single permission bit that belongs to entryId, so callers can
     * compare against that bit. It looks up the current user's shared-activity row and then its
     * shared-permission row. When either row is missing, every bit the switch tests is granted.
     */
    private int getPermissionMask(String entryId) {
        SharedActivity sa = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(activityId, ProfileManager.getInstance().getUser().getAccount().getId());
        int mask = 0;
        // No sharing record for this user means the full mask: 0x3FFFFFF has bits 0 through 25
        // set, which covers every bit tested below.
        if (sa == null) {
            mask = 0x3FFFFFF;
        } else {
            // Permission rows are keyed by the shared-activity ID together with the activity ID.
            SharedPermission sp = DatabaseHelper.getSharedPermissionTable().getBySharedID(sa.getSharedActivityId(), activityId);
            if (sp == null) {
                mask = 0x3FFFFFF;
            } else {
                mask = sp.getSecondLevelPermissionMask();
            }
        }

        // Keep only the permission bit that belongs to the entry type; unknown types get none
        switch (entryId) {
            case "TODO_LIST":
                mask &= 0x1;
                break;
            case "CHECK_IN_CHECK_OUT":
                mask &= 0x8;
                break;
            case "INSTANT_MESSAGING":
                mask &= 0x10;
                break;
            case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                mask &= 0x20;
                break;
            case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206":
                mask &= 0x100;
                break;
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                mask &= 0x800;
                break;
            case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                mask &= 0x4000;
                break;
            case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
                mask &= 0x20000;
                break;
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
                mask &= 0x100000;
                break;
            case "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1":
                mask &= 0x800000;
                break;
            // Any entry ID not listed, including VOUCHERS and WORKFLOWS, yields 0.
            default:
                mask = 0;
                break;
        }

        return mask;
    }

    /**
     * Shows the R.string.sin_permisos snackbar anchored to the tapped view; onItemClick calls it
     * whenever the permission bit is missing.
     */
    public void Notification(View view) {
        Snackbar.make(view, getString(R.string.sin_permisos), Snackbar.LENGTH_LONG)
                .show();
    }

    /**
     * Any exception during setup is logged, and the user is sent to HomeTabActivity with the task
     * cleared, so a half-built screen is never shown.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        try {

            //Semantically, synonymous with adding theme="@style/AppTheme" to the activity element in your manifest.
            setTheme(R.style.AppTheme);
            // setTheme has to run before super.onCreate and setContentView for the theme to apply
            // to the inflated views.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.fragment_categories);

            activityRef = this;

            Toolbar bar = (Toolbar) findViewById(R.id.toolbar);
            titleView = (TextView) findViewById(R.id.bartitle);
            setSupportActionBar(bar);
            AppUtils2.configureActionBar(getSupportActionBar());
            LinearLayout layoutS = (LinearLayout) findViewById(R.id.fondo);
            // Applies the themed background to the toolbar and the layout root; the instance is
            // not kept.
            new ThemeBackgroundHelper(bar, layoutS, 1);

            AppUtils2.runStartupChecks(this);

            titleView = (TextView) findViewById(R.id.bartitle);

            adjuntosLayout = (LinearLayout) findViewById(R.id.layout_adjuntos);
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);


            // Extras may be null. In that case only the three fixed rows exist, no counts are
            // loaded and activityId stays null.
            extras = getIntent().getExtras();
            // The first three rows must be added in this order, because updateToDoCounts,
            // updateCheckInCounts and updateChatCounts write to indices 0, 1 and 2.
            attachments = new ArrayList<>();
            addEntry(getString(R.string.listapor), "TODO_LIST");
            addEntry("Check-In\\Check-Out", "CHECK_IN_CHECK_OUT");
            addEntry(getString(R.string.message), "INSTANT_MESSAGING");

            if (extras != null) {
                activityId = extras.getString("activity");
                title = extras.getString("mTitle");

                titleView.setText(title);

                // Counts are loaded here, before the adapter is created, so the first bind already
                // shows them.
                updateToDoCounts(activityId);
                updateChatCounts(activityId);
                updateCheckInCounts(activityId);

                // The activity's note-type rows sit between the fixed rows and the vouchers row,
                // so their number shifts the position of the last row.
                attachments.addAll(DatabaseHelper.getNoteTypeTable().getNoteTypeDetailByActivityIDAndNoteTypeID(activityId, ""));

                // The vouchers row must be added last, because updateNotesCounts always writes to
                // the final index.
                addImageEntry(getString(R.string.voucher), "VOUCHERS");
                updateNotesCounts(activityId);
            }

            // Built after the list is complete; the adapter also receives activityId, which is
            // null when there were no extras.
            adapter = new AdjuntosAdapter(this, attachments,activityId);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.addItemDecoration(new ListDividerDecoration(this));
            recyclerView.setAdapter(adapter);
            // Row taps are routed through AdjuntosItemClickListener, which is given this activity.
            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, recyclerView, new AdjuntosItemClickListener(this)));

        } catch (Exception e){
            e.printStackTrace();
            Logger2.logError(e.getMessage());
            Intent goHome = new Intent(this, HomeTabActivity.class);
            // NEW_TASK together with CLEAR_TASK starts Home on a fresh task, and finish then
            // drops this screen.
            goHome.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(goHome);
            finish();
        }
    }

    public void backActivity(View view) {
        onBackPressed();
    }

    /**
     * Re-reads note types and all four count groups, and notifies each changed row. It runs on
     * every resume, on restart, and on NoteReceivedEvent and ListPlaceholder events.
     */
    public void refreshAll() {

       // Assigns the static noteTypes list; attachments itself is not rebuilt, so new or removed
       // note types do not add or remove rows here.
       noteTypes = DatabaseHelper.getNoteTypeTable().getNoteTypeDetailByActivityIDAndNoteTypeID(activityId, "");

        updateToDoCounts(activityId);
        adapter.notifyItemChanged(0);

        updateCheckInCounts(activityId);
        adapter.notifyItemChanged(1);

        updateChatCounts(activityId);
        adapter.notifyItemChanged(2);

        updateNotesCounts(activityId);
        // The last row is the vouchers entry, because onCreate added it last.
        adapter.notifyItemChanged(attachments.size() - 1);

        // Nested scan, note types times rows. Each note type that has the same accountId as a row
        // copies its joinedAt and expiresAt onto that row, and the row is redrawn.
        for (int i = 0; i < noteTypes.size(); i++) {

            Participant pan = noteTypes.get(i);

            for (int j = 0; j < attachments.size(); j++) {
                Participant search = attachments.get(j);

                // Rows are matched by accountId, which holds the entry ID. Duplicated IDs would
                // update every matching row.
                if (pan.getAccountId().equals(search.getAccountId())) {
                    search.setJoinedAt(pan.getJoinedAt());
                    search.setExpiresAt(pan.getExpiresAt());
                    adapter.notifyItemChanged(j);
                }
            }
        }
    }

    /**
     * Writes the total and unread note counts for one fixed note-type ID onto the last row, which
     * is the vouchers entry.
     */
    public void updateNotesCounts(String activityId) {

        if (!"VOUCHERS".equals(attachments.get(attachments.size() - 1).getAccountId())) {
            return;
        }
        count = DatabaseHelper.getNoteTable().getNotesCountByActivityIdAndNoteType(activityId, "61D37011-53B1-4AAC-A96A-662BD73D70B4");
        attachments.get(attachments.size() - 1).setJoinedAt(count);
        count = DatabaseHelper.getNoteTable().getNotesCountByActivityIdAndNoteTypeUnread(activityId, "61D37011-53B1-4AAC-A96A-662BD73D70B4");
        attachments.get(attachments.size() - 1).setExpiresAt(count);
    }

    /**
     * The total comes from the size of the fetched message list rather than from a count query;
     * both values are stored on row 2.
     */
    public void updateChatCounts(String activityId) {

        count = DatabaseHelper.getInstantMessagingTable().getMiniChatMessages(activityId).size();
        attachments.get(2).setJoinedAt(count);
        count = DatabaseHelper.getInstantMessagingTable().getMiniChatUnreadMessages(activityId);
        attachments.get(2).setExpiresAt(count);
    }

    /**
     * Stores the to-do list total and unread counts on row 0.
     */
    public void updateToDoCounts(String activityId) {

        count = DatabaseHelper.getCategoryTable().getToDoListsCountByActivityID(activityId);
        attachments.get(0).setJoinedAt(count);

        count = DatabaseHelper.getCategoryTable().getUnreadToDoListCount(activityId);
        attachments.get(0).setExpiresAt(count);
    }

    /**
     * Appends a row built from a Participant. displayName holds the label, accountId holds the
     * entry ID that onItemClick and getPermissionMask switch on, and joinedAt and expiresAt start
     * at 0 until refreshAll copies note-type values.
     */
    public void addEntry(String title, String eid) {
        currentItem = new Participant();
        currentItem.setDisplayName(title);
        // The locale field carries a marker string here rather than a locale; addImageEntry
        // differs from this method only in that marker.
        currentItem.setLocale("empty");
        currentItem.setAccountId(eid);
        currentItem.setJoinedAt(0L);
        currentItem.setExpiresAt(0L);
        attachments.add(currentItem);
    }

    /**
     * Same as addEntry except for the locale marker, which distinguishes this row from plain
     * entries.
     */
    public void addImageEntry(String title, String eid) {
        currentItem = new Participant();
        currentItem.setDisplayName(title);
        currentItem.setLocale("attachment-type-img-icon");
        currentItem.setAccountId(eid);
        currentItem.setJoinedAt(0L);
        currentItem.setExpiresAt(0L);
        attachments.add(currentItem);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Only the toolbar home button is handled; it behaves like back. Every item still falls
     * through to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * After the normal back handling, posts a badge update for this activity and an empty
     * NameEvent, then finishes.
     */
    @Override
    public void onBackPressed() {

        super.onBackPressed();
        // The payload is a two-element JSON array string: the "badgeupdate" tag followed by
        // activityId.
        JSONArray jsonArray = new JSONArray();
        jsonArray.put("badgeupdate");
        jsonArray.put(activityId);
        EventBus.getDefault().post(new ActionChangedEvent(jsonArray.toString()));
        EventBus.getDefault().post(new NameEvent(""));

        finish();
    }

    /**
     * Registers with EventBus, which must stay paired with the unregister in onPause, then
     * refreshes counts changed while the screen was away.
     */
    @Override
    public void onResume() {

        super.onResume();
        EventBus.getDefault().register(this);

        refreshAll();
    }

    /**
     * A restart is followed by onResume, so returning to this screen runs refreshAll twice.
     */
    @Override
    public void onRestart() {

        super.onRestart();
        refreshAll();
    }

    /**
     * Unregistering before pausing means the subscribers below only run while the screen is
     * resumed.
     */
    @Override
    public void onPause() {
        EventBus.getDefault().unregister(this);
        super.onPause();
    }

    /**
     * All subscribers run on the main thread because they touch the adapter. NoteReceivedEvent triggers
     * a full refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(NoteReceivedEvent event) {
        refreshAll();
    }

    /**
     * Only the to-do row (index 0) is recounted and redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(LabelEvent event) {

        updateToDoCounts(activityId);
        adapter.notifyItemChanged(0);
    }

    /**
     * Only the check-in row (index 1) is recounted and redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ActionReceived event) {

        updateCheckInCounts(activityId);
        adapter.notifyItemChanged(1);
    }

    /**
     * Only the messaging row (index 2) is recounted and redrawn.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ChatEvent event) {

        updateChatCounts(activityId);
        adapter.notifyItemChanged(2);
    }

    /**
     * A ListPlaceholder event triggers a full refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void WasRedNote(ListPlaceholder event) {
        refreshAll();
    }

    /**
     * Builds a JSON member list from every shared-activity row of this activity and opens
     * ChatActivity. If nobody is shared, nothing happens.
     */
    public void openChat() {
        List<SharedActivity> shared = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);

        JSONArray members = new JSONArray();
        for (SharedActivity sA : shared) {
            JSONObject member = new JSONObject();
            try {
                // Each member becomes an object of the form {"memberJID": assignedUserId}; a JSON
                // failure still adds the member object, just without that key.
                member.put("memberJID", sA.getAssignedUserId().toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            members.put(member);
        }

        Activity act = DatabaseHelper.getActivityTable().get(activityId);

        // Chat opens only when at least one shared member exists.
        if (members.length() > 0) {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("activityId", activityId);
            intent.putExtra("members", members.toString());
            intent.putExtra("startDate", "" + act.getStartDate());
            intent.putExtra("title", act.getTitle());
            // Read from the launching intent, not from the cached extras field. It is stored
            // globally in AppSettings and passed to the chat as 1 or 0.
            boolean completed = getIntent().getExtras().getBoolean("completed");
            AppSettings.setTaskCompleted(completed);
            intent.putExtra("completed", completed ? 1 : 0);
            intent.putExtra("INMOBILIARIA", "0");
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            startActivity(intent);
            overridePendingTransition(0, 0);// Anular animación
        }
    }

    /**
     * Sends every action row of this activity to CheckInActivity as one JSON array string under
     * "markers".
     */
    public void openCheckIn() {
        List<Action> actions = DatabaseHelper.getActionTable().getByActivityID(activityId);

        JSONArray array = DatabaseHelper.getActionTable().getJSONArray(actions);

        Intent intent = new Intent(this, CheckInActivity.class);
        intent.putExtra("markers", "" + array.toString());
        intent.putExtra("activityID", activityId);

        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        overridePendingTransition(0, 0);// Anular animación
    }

    /**
     * Stores the action total and unread counts on row 1.
     */
    public void updateCheckInCounts(String activityId) {

        count = DatabaseHelper.getActionTable().getCountByActivityID(activityId);
        attachments.get(1).setJoinedAt(count);

        count = DatabaseHelper.getActionTable().getUnreadCountByActivityID(activityId);
        attachments.get(1).setExpiresAt(count);
    }

    /**
     * Dispatches a tapped row by its entry ID. Most entries need their permission bit from
     * getPermissionMask; without it a snackbar is shown instead.
     */
    public void onItemClick(Participant item, View btn) {

        // If the activity row has been deleted, a toast is shown and nothing opens.
        if (DatabaseHelper.getActivityTable().get(this.activityId) == null) {
            Toast.makeText(this, "La actividad fue eliminada", Toast.LENGTH_SHORT).show();
            return;
        }

        // This intent is used only by the WORKFLOWS case.
        Intent intent = new Intent(this, WebViewCordovaActivity.class);
        intent.putExtra("ACTIVITYID", this.activityId);

        Intent listIndent = new Intent(this, GridActivity.class);
        listIndent.putExtra("ACTIVITYID", this.activityId);

        // The value is either 0 or exactly one bit, so each case below compares it for equality
        // with that bit's decimal value.
        int permissionNumber = getPermissionMask(item.getAccountId());

        boolean isEnabled = false;
        switch (item.getAccountId()) {
            case "TODO_LIST":
                // 1 is bit 0x1. Opening the lists passes the title from the original extras.
                isEnabled = permissionNumber == 1;
                if (isEnabled) {
                    Intent intent5 = new Intent(this, ListsActivity.class);
                    intent5.putExtra("Activity_ID", this.activityId);
                    intent5.putExtra("mTitleList", extras.getString("mTitle"));
                    intent5.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent5);
                    overridePendingTransition(0, 0);// Anular animación
                } else {
                    Notification(btn);
                }
                break;
            case "CHECK_IN_CHECK_OUT":
                // 8 is bit 0x8.
                isEnabled = permissionNumber == 8;
                if (isEnabled) {
                    openCheckIn();
                } else {
                    Notification(btn);
                }
                break;

            case "INSTANT_MESSAGING":

                // 16 is bit 0x10. Chat also requires an existing room for this activity; otherwise
                // a no-participants toast is shown.
                isEnabled = permissionNumber == 16;
                if (isEnabled) {
                    boolean roomExists = ToDoSharing.roomExists(extras.getString("activity"));
                    if (roomExists) {
                        openChat();
                    } else {
                        AppUtils2.showToast(activityRef, activityRef.getResources().getString(R.string.noparticipantes));
                    }
                } else {
                    Notification(btn);
                }
                break;

            // Opens the web view on tab 17 without consulting the permission mask.
            case "WORKFLOWS":
                intent.putExtra("TAB_ACTIVITY", 17);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);// Anular animación
                break;
            // The vouchers row opens the multimedia grid without a permission check, using the
            // same note-type ID that updateNotesCounts counts.
            case "VOUCHERS":
                Intent listIndent2 = new Intent(this, MultimediaGridActivity.class);
                listIndent2.putExtra("Activity_ID", this.activityId);
                listIndent2.putExtra("NoteTypeID", "61D37011-53B1-4AAC-A96A-662BD73D70B4");
                listIndent2.putExtra("TAB_ACTIVITY", 39);
                listIndent2.putExtra("ORIGEN", "TASK");
                listIndent2.putExtra("completed", getIntent().getExtras().getBoolean("completed"));
                listIndent2.putExtra("TITLE", getString(R.string.voucher));
                listIndent2.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(listIndent2);
                break;
            // Each note-type case checks its own bit: 32 is 0x20, 131072 is 0x20000, 2048 is
            // 0x800, 256 is 0x100, 1048576 is 0x100000 and 16384 is 0x4000. Each opens the
            // multimedia grid with the row's ID as NoteTypeID.
            case "E58E6CAB-1C81-4574-8A63-F3C6812BA869":
                isEnabled = permissionNumber == 32;
                if (isEnabled) {
                    Intent listIndent3 = new Intent(this, MultimediaGridActivity.class);
                    listIndent3.putExtra("Activity_ID", this.activityId);
                    listIndent3.putExtra("NoteTypeID", item.getAccountId());
                    listIndent3.putExtra("TAB_ACTIVITY", 18);
                    listIndent3.putExtra("ORIGEN", "TASK");
                    listIndent3.putExtra("completed", getIntent().getExtras().getBoolean("completed"));
                    listIndent3.putExtra("TITLE", getString(R.string.attachments_audios));
                    listIndent3.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(listIndent3);
                    overridePendingTransition(0, 0);// Anular animación
                } else {
                    Notification(btn);
                }
                break;
            case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D":
                // This case and the 256 case pass no TAB_ACTIVITY extra; they repeat some putExtra
                // calls with the same values, which simply overwrite.
                isEnabled = permissionNumber == 131072;
                if (isEnabled) {
                    Intent listIndent9 = new Intent(this, MultimediaGridActivity.class);
                    listIndent9.putExtra("Activity_ID", this.activityId);
                    listIndent9.putExtra("completed", getIntent().getExtras().getBoolean("completed"));
                    listIndent9.putExtra("NoteTypeID", item.getAccountId());
                    listIndent9.putExtra("ORIGEN", "TASK");
                    listIndent9.putExtra("TITLE", getString(R.string.attachments_url));
                    listIndent9.putExtra("Activity_ID", this.activityId);
                    listIndent9.putExtra("NoteTypeID", item.getAccountId());
                    listIndent9.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(listIndent9);
                    overridePendingTransition(0, 0);// Anular animación
                } else {
                    Notification(btn);
                }
                break;
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36":
                isEnabled = permissionNumber == 2048;
                if (isEnabled) {
                    Intent listIndent6 = new Intent(this, MultimediaGridActivity.class);
                    listIndent6.putExtra("Activity_ID", this.activityId);
                    listIndent6.putExtra("NoteTypeID", item.getAccountId());
                    listIndent6.putExtra("TAB_ACTIVITY", 20);
                    listIndent6.putExtra("ORIGEN", "TASK");
                    listIndent6.putExtra("completed", getIntent().getExtras().getBoolean("completed"));
                    listIndent6.putExtra("TITLE", getString(R.string.attachments_images));
                    listIndent6.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(listIndent6);
                    overridePendingTransition(0, 0);// Anular animación
                } else {
                    Notification(btn);
                }
                break;
            case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206":
                isEnabled = permissionNumber == 256;
                if (isEnabled) {
                    Intent listIndent7 = new Intent(this, MultimediaGridActivity.class);
                    listIndent7.putExtra("Activity_ID", this.activityId);
                    listIndent7.putExtra("NoteTypeID", item.getAccountId());
                    listIndent7.putExtra("ORIGEN", "TASK");
                    listIndent7.putExtra("TITLE", getString(R.string.attachments_documents));
                    listIndent7.putExtra("Activity_ID", this.activityId);
                    listIndent7.putExtra("NoteTypeID", item.getAccountId());
                    listIndent7.putExtra("completed", getIntent().getExtras().getBoolean("completed"));
                    listIndent7.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(listIndent7);
                    overridePendingTransition(0, 0);// Anular animación
                } else {
                    Notification(btn);
                }
                break;
            case "787B16D1-A009-4A54-8938-AF3224845C1D":
                isEnabled = permissionNumber == 1048576;
                if (isEnabled) {
                    Intent listIndent4 = new Intent(this, MultimediaGridActivity.class);
                    listIndent4.putExtra("Activity_ID", this.activityId);
                    listIndent4.putExtra("NoteTypeID", item.getAccountId());
                    listIndent4.putExtra("completed", getIntent().getExtras().getBoolean("completed"));
                    listIndent4.putExtra("TAB_ACTIVITY", 24);
                    listIndent4.putExtra("ORIGEN", "TASK");
                    listIndent4.putExtra("TITLE", getString(R.string.attachments_videos));
                    listIndent4.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(listIndent4);
                    overridePendingTransition(0, 0);// Anular animación
                } else {
                    Notification(btn);
                }
                break;
            // Opens EquipmentActivity without consulting the permission mask; getPermissionMask
            // has no case for this ID and returns 0 for it.
            case "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB":
                Intent listIndent5 = new Intent(this, EquipmentActivity.class);
                listIndent5.putExtra("Activity_ID", this.activityId);
                listIndent5.putExtra("NoteTypeID", item.getAccountId());
                listIndent5.putExtra("completed", getIntent().getExtras().getBoolean("completed"));
                listIndent5.putExtra("TAB_ACTIVITY", 36);
                listIndent5.putExtra("ORIGEN", "TASK");
                listIndent5.putExtra("TITLE", getString(R.string.attachments_visitequipment));
                listIndent5.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(listIndent5);
                overridePendingTransition(0, 0);// Anular animación
                break;
            case "D7D7F652-F550-46BE-9644-4C686AE2C3EF":
                isEnabled = permissionNumber == 16384;
                if (isEnabled) {
                    Intent listIndent8 = new Intent(this, MultimediaGridActivity.class);
                    listIndent8.putExtra("Activity_ID", this.activityId);
                    listIndent8.putExtra("completed", getIntent().getExtras().getBoolean("completed"));
                    listIndent8.putExtra("NoteTypeID", item.getAccountId());
                    listIndent8.putExtra("TAB_ACTIVITY", 22);
                    listIndent8.putExtra("ORIGEN", "TASK");
                    listIndent8.putExtra("TITLE", getString(R.string.attachments_text_notes));
                    listIndent8.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(listIndent8);
                    overridePendingTransition(0, 0);// Anular animación
                } else {
                    Notification(btn);
                }
                break;
            // 8388608 is bit 0x800000. Even when allowed, this entry only shows a toast.
            case "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1":
                isEnabled = permissionNumber == 8388608;
                if (isEnabled) {
                    Toast.makeText(this, "Under construction.", Toast.LENGTH_SHORT).show();
                } else {
                    Notification(btn);
                }
                break;
            // Any other entry ID only shows the "Under construction." toast.
            default:
                Toast.makeText(this, "Under construction.", Toast.LENGTH_SHORT).show();
        }
    }

}
