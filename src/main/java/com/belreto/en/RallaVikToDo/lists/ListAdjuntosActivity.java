/*
 * Shows the attachment categories of one activity as a tappable list and opens the matching screen
 * for each category. onCreate reads the title, activity id and origin activity id from the
 * launching intent, loads category rows from the note-type table, puts a chat entry first when the
 * activity is detached, and binds the rows to an AdjuntosAdapter. Category counts are re-read from
 * the database on restart and on NoteReceivedEvent, and chat counts on ChatEvent, with EventBus
 * registration made in onStart and removed in onDestroy. Restarting also posts a ListPlaceholder,
 * which ListsActivity handles by reloading its lists. A menu item starts a device scan through
 * ScannerManager, and while scanning the back press stops the scan instead of leaving.
 */
package com.belreto.en.RallaVikToDo.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.AppSettings;

import app.drawable.ScannerManager;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.chat.ChatActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.ChatEvent;
import com.belreto.en.RallaVikToDo.events.NoteReceivedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Participant;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.multimedia.EquipmentActivity;
import com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity;
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.ui.AdjuntosAdapter;
import com.belreto.en.RallaVikToDo.ui.GridActivity;
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration;
import com.belreto.en.RallaVikToDo.ui.RecyclerItemClickListener;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListAdjuntosActivity extends AppCompatActivity{

    private RecyclerView recyclerView;
    private TextView titleView;
    private AdjuntosAdapter adapter;
    /**
     * Rows handed to the adapter in onCreate; when the activity is detached, index 0 is the chat
     * entry added before the database rows, which updateMiniChatCounts and the ChatEvent handler
     * rely on.
     */
    List<Participant> attachments;
    private String TAG = ListAdjuntosActivity.class.getSimpleName();
    /**
     * Holds the last synthetic row built by addChatCategory.
     */
    private Participant selectedCategory;
    String activityId, originActivityId;
    /**
     * Cached detached flag, set by isActivityDetached early in onCreate; every later branch reads
     * this field instead of querying again, and it decides which id is sent as Activity_ID_ORIGEN.
     */
    private boolean activityDetached = false;
    ScannerManager scanner;
    /**
     * True from choosing the scanner menu item until the next back press, which then stops the
     * scan instead of closing the screen.
     */
    boolean scanning = false;
    /**
     * Reads the activity's detached flag from the activity table and also stores it in
     * activityDetached as a side effect, so it must run before anything that reads the field.
     */
    private boolean isActivityDetached(String activityId){
        activityDetached = DatabaseHelper.getActivityTable().get(activityId).isActivityIsDetached();
        return activityDetached;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.belreto.qbitsapp.todo.cams.R.layout.activity_list_adjuntos);
        Toolbar toolbar;
        toolbar = (Toolbar) findViewById(com.belreto.qbitsapp.todo.cams.R.id.toolbar);
        LinearLayout linearLayout;
        setSupportActionBar(toolbar);
        AppUtils2.configureActionBar(getSupportActionBar());

        linearLayout = (LinearLayout) findViewById(com.belreto.qbitsapp.todo.cams.R.id.fondo);

        ThemeBackgroundHelper themesBackground = new ThemeBackgroundHelper(toolbar, linearLayout, 1);
        AppUtils2.runStartupChecks(this);
        recyclerView = (RecyclerView) findViewById(com.belreto.qbitsapp.todo.cams.R.id.item_list_recycler_view);
        titleView = (TextView) findViewById(com.belreto.qbitsapp.todo.cams.R.id.bartitle);
        // Titles of 14 characters or more keep their first 14 and get an ellipsis, e.g. a
        // 20-character name becomes 17 characters; a name of exactly 14 also gets the ellipsis
        // because the test is >=.
        String category = getIntent().getExtras().getString("title_category");
        if (category.length() >= 14) {
            category = category.substring(0, 14) + "...";
        }
        String title = category;
        titleView.setText(title);
        activityId = getIntent().getExtras().getString("activtyid_category");
        attachments = new ArrayList<Participant>();
        //if activity is detach
        if(isActivityDetached(activityId)){
            // Added before the database rows so the chat entry lands at index 0.
            addChatCategory("Mensajeria instantanea", "INSTANT_MESSAGING");
        }
        // Category rows for this activity, appended after the optional chat entry.
        attachments.addAll(DatabaseHelper.getNoteTypeTable().getNoteTypeDetailByActivityIDAndNoteTypeID(getIntent().getExtras().getString("activtyid_category"), ""));
        // Origin activity id: its completed flag is read by several media cases and by the scanner
        // menu item, and it is forwarded as Activity_ID_ORIGEN when the activity is not detached.
        originActivityId = getIntent().getExtras().getString("Activity_ID_ORIGEN");


        adapter = new AdjuntosAdapter(this, attachments, this.activityId);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new ListDividerDecoration(this));
        recyclerView.setAdapter(adapter);

        // A tap passes the row at the same position in attachments to openAttachment, so this list
        // and the adapter's rows must stay index-aligned; long presses do nothing.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this.recyclerView, new RecyclerItemClickListener.ItemClickCallback() {
            @Override
            public void onItemClick(View view, final int position) {
                Participant participant = attachments.get(position);
                openAttachment(participant);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
        // Drops one row after the adapter is built: index 4 when detached and index 3 otherwise,
        // which is the same database row in both cases because the chat entry shifts everything by
        // one. The database must return at least four rows or remove throws
        // IndexOutOfBoundsException; the detached branch then fills in the chat counts.
        if(activityDetached){
            attachments.remove(4);
            adapter.notifyItemRemoved(4);
            updateMiniChatCounts(this.activityId);
        }else{
            attachments.remove(3);
            adapter.notifyItemRemoved(3);
        }
        // Created last; startScan, disconnectDevice and hideScan use it later from the menu and
        // back handling.
        scanner = new ScannerManager(this);
    }
    /**
     * Routes a tapped category by its account id. Each media case opens MultimediaGridActivity
     * with this activity id, the note type id, ORIGEN LISTA and a title, and sends as
     * Activity_ID_ORIGEN this activity's own id when detached or the origin id otherwise. The
     * audio, image, text-note and video cases also pass TAB_ACTIVITY and the origin activity's
     * completed flag. Unknown ids show a short toast.
     */
    public void openAttachment(Participant attachment) {
        Intent intent;
        Intent intentJustTest = new Intent(this, GridActivity.class)
                .putExtra("ACTIVITYID", activityId);
        // Origin activity looked up once before the switch; only the cases that send completed
        // read it.
        Activity activity2 = DatabaseHelper.getActivityTable()
                .get(originActivityId);
        String accountId = attachment.getAccountId();
        switch (accountId) {
            case "E58E6CAB-1C81-4574-8A63-F3C6812BA869": //Audios
                intent = new Intent(this,MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", activityId);
                intent.putExtra("NoteTypeID", "E58E6CAB-1C81-4574-8A63-F3C6812BA869");
                intent.putExtra("TAB_ACTIVITY", 18);
                intent.putExtra("ORIGEN", "LISTA");
                intent.putExtra("completed", activity2.isCompleted());
                if(activityDetached)
                    intent.putExtra("Activity_ID_ORIGEN", activityId);
                else
                    intent.putExtra("Activity_ID_ORIGEN", originActivityId);
                intent.putExtra("TITLE", getString(com.belreto.qbitsapp.todo.cams.R.string.attachments_audios));
                startActivity(intent);
                break;
            case "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206": //Documentos
                intent = new Intent(this,MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", activityId);
                intent.putExtra("NoteTypeID", "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206");
                intent.putExtra("ORIGEN", "LISTA");
                if(activityDetached)
                    intent.putExtra("Activity_ID_ORIGEN", activityId);
                else
                    intent.putExtra("Activity_ID_ORIGEN", originActivityId);
                intent.putExtra("TITLE", getString(com.belreto.qbitsapp.todo.cams.R.string.attachments_documents));
                startActivity(intent);
                break;
            case "38ABA34C-91CF-4A6F-90B0-D25DA036EA36": //Imágenes
                intent = new Intent(this,MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", activityId);
                intent.putExtra("NoteTypeID", "38ABA34C-91CF-4A6F-90B0-D25DA036EA36");
                intent.putExtra("TAB_ACTIVITY", 20);
                intent.putExtra("ORIGEN", "LISTA");
                intent.putExtra("completed", activity2.isCompleted());
                if(activityDetached)
                    intent.putExtra("Activity_ID_ORIGEN", activityId);
                else
                    intent.putExtra("Activity_ID_ORIGEN", originActivityId);
                intent.putExtra("TITLE", getString(com.belreto.qbitsapp.todo.cams.R.string.attachments_images));
                startActivity(intent);
                break;
            case "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1": //Formularios
                intent = new Intent(this, MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", this.activityId);
                intent.putExtra("NoteTypeID", "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1");
                intent.putExtra("ORIGEN", "LISTA");
                if(activityDetached)
                    intent.putExtra("Activity_ID_ORIGEN", activityId);
                else
                    intent.putExtra("Activity_ID_ORIGEN", originActivityId);
                intent.putExtra("TITLE", getString(com.belreto.qbitsapp.todo.cams.R.string.attachments_multiforms));
                startActivity(intent);
                break;

            case "D7D7F652-F550-46BE-9644-4C686AE2C3EF": //Notas de texto
                intent = new Intent(this, MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", this.activityId);
                intent.putExtra("NoteTypeID", "D7D7F652-F550-46BE-9644-4C686AE2C3EF");
                intent.putExtra("TAB_ACTIVITY", 22);
                intent.putExtra("ORIGEN", "LISTA");
                intent.putExtra("completed", activity2.isCompleted());
                if(activityDetached)
                    intent.putExtra("Activity_ID_ORIGEN", activityId);
                else
                    intent.putExtra("Activity_ID_ORIGEN", originActivityId);
                intent.putExtra("TITLE", getString(com.belreto.qbitsapp.todo.cams.R.string.attachments_text_notes));
                startActivity(intent);
                break;
            case "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D": //Links
                intent = new Intent(this, MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", this.activityId);
                intent.putExtra("NoteTypeID", "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D");
                intent.putExtra("ORIGEN", "LISTA");
                if(activityDetached)
                    intent.putExtra("Activity_ID_ORIGEN", activityId);
                else
                    intent.putExtra("Activity_ID_ORIGEN", originActivityId);
                intent.putExtra("TITLE", getString(com.belreto.qbitsapp.todo.cams.R.string.attachments_url));
                startActivity(intent);
                break;

            case "787B16D1-A009-4A54-8938-AF3224845C1D": //Videos
                intent = new Intent(this,MultimediaGridActivity.class);
                intent.putExtra("Activity_ID", activityId);
                intent.putExtra("NoteTypeID", "787B16D1-A009-4A54-8938-AF3224845C1D");
                intent.putExtra("TAB_ACTIVITY", 24);
                intent.putExtra("ORIGEN", "LISTA");
                intent.putExtra("completed", activity2.isCompleted());
                if(activityDetached)
                    intent.putExtra("Activity_ID_ORIGEN", activityId);
                else
                    intent.putExtra("Activity_ID_ORIGEN", originActivityId);
                intent.putExtra("TITLE", getString(com.belreto.qbitsapp.todo.cams.R.string.attachments_videos));
                startActivity(intent);
                break;

            // The synthetic chat entry from addChatCategory: this activity's chat messages are
            // marked read at the current UTC minute before the chat opens.
            case "INSTANT_MESSAGING":
                DatabaseHelper.getInstantMessagingTable().updateInstantMessegingWasReadByActivityID(AppUtils.utcTimestampMinute(), activityId);
                openChat();
                break;

            // Equipment case: takes completed from the launching intent rather than the origin
            // activity, and suppresses animation both with the intent flag and by zeroing the
            // pending transition.
            case "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB":
                intent = new Intent(this, EquipmentActivity.class);
                intent.putExtra("Activity_ID", this.activityId);
                intent.putExtra("NoteTypeID", "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB");
                intent.putExtra("completed", getIntent().getExtras().getBoolean("completed"));
                intent.putExtra("TAB_ACTIVITY", 36);
                intent.putExtra("ORIGEN", "TASK");
                intent.putExtra("TITLE", getString(com.belreto.qbitsapp.todo.cams.R.string.attachments_visitequipment));
                if(activityDetached)
                    intent.putExtra("Activity_ID_ORIGEN", activityId);
                else
                    intent.putExtra("Activity_ID_ORIGEN", originActivityId);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            default:
                Toast.makeText(this,"Under construction.", Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Re-reads the category rows and copies joinedAt and expiresAt into every adapter row with the
     * same account id, notifying each changed position. With n database rows and m adapter rows
     * this makes n×m comparisons; a database row matching several adapter rows updates each, and
     * one matching none is ignored. When detached, the chat row at index 0 is refreshed from the
     * messaging table first.
     */
    public void refreshCategoryCounts() {
        List<Participant> noteTypeDetailList = DatabaseHelper.getNoteTypeTable().getNoteTypeDetailByActivityIDAndNoteTypeID(activityId, "");
        List<Participant> restAttachments = adapter.getCategoriesList();
        if(activityDetached) {
            this.updateMiniChatCounts(this.activityId);
            adapter.notifyItemChanged(0);
        }
        for(Participant p : noteTypeDetailList){
            for(int i = 0; i < restAttachments.size(); i++){
                Participant restAttachment = restAttachments.get(i);
                if(p.getAccountId().equals(restAttachment.getAccountId())){
                    restAttachment.setJoinedAt(p.getJoinedAt());
                    restAttachment.setExpiresAt(p.getExpiresAt());
                    adapter.notifyItemChanged(i);
                }
            }
        }
   }
    /**
     * Reuses the joinedAt and expiresAt fields of the row at index 0 to carry chat totals and
     * unread counts; call it only when detached, otherwise index 0 is a database row whose values
     * would be overwritten.
     */
    public void updateMiniChatCounts(String activity_id){
        //Count of the mini chat messages.
        int joinedAtMiniChat = DatabaseHelper.getInstantMessagingTable().getMiniChatMessages(activity_id).size();
        attachments.get(0).setJoinedAt(joinedAtMiniChat);
        //Count of the numbers of messages that were unread.
        int expiresAtMiniChat = DatabaseHelper.getInstantMessagingTable().getMiniChatUnreadMessages(activity_id);
        attachments.get(0).setExpiresAt(expiresAtMiniChat);
    }
    public void disconnectDevice() {
        // Disconnect results come back through an AdjuntosScanCallback bound to this screen.
        scanner.disconnectDevice(new AdjuntosScanCallback(this));
    }
    public void hideScan() {
        // Null-checked because the scanner is only created at the very end of onCreate.
        if (scanner != null) scanner.stopScan(new AdjuntosCallback(this));
    }
    @Override
    public void onBackPressed() {
        // While a scan is active, back only stops it and clears the flag; the next back press
        // leaves the screen.
        if (scanning) {
            hideScan();
            scanning = false;
        } else {
            super.onBackPressed();
            finish();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.belreto.qbitsapp.todo.cams.R.menu.menu_item_adjuntos, menu);
        return true;
    }
    @Override
    public void onDestroy() {
        // Removes the registration made in onStart.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id != android.R.id.home) {
            if (id != com.belreto.qbitsapp.todo.cams.R.id.home_todo) {
                if (id == com.belreto.qbitsapp.todo.cams.R.id.scanner_qr) {
                    if (!DatabaseHelper.getActivityTable().get(originActivityId).isCompleted()) {
                        // Set before the scan starts so a back press during the scan stops it.
                        scanning = true;
                        startScan();
                    } else {
                        Toast.makeText(this, "La actividad ya fue terminada", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Intent intent = new Intent(this, HomeTabActivity.class);
                intent.addFlags(67141632);
                intent.putExtra("goToDoTab", "false");
                startActivity(intent);
                finish();
            }
        } else {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onRestart() {
        // Returning to this screen re-syncs counts, then posts a ListPlaceholder that
        // ListsActivity answers by reloading its lists from the database.
        super.onRestart();
        refreshCategoryCounts();
        EventBus.getDefault().post(new ListPlaceholder());
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Guarded because onStart runs each time the screen becomes visible and EventBus throws
        // when the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(NoteReceivedEvent event) {
        // Any received note may change the counts, so all category rows are re-synced.
        refreshCategoryCounts();
    }
    public void startScan() {
        scanner.connectDevice(new AttachmentSyncCallback(this));
    }
    public void writeLog(String message) {
        // Both post a runnable to the UI thread, so they can be called from any thread.
        runOnUiThread(new WriteLogRunnable(this, message));
    }
    public void writeResult(String data) {
        runOnUiThread(new ScanFinishRunnable(this, data));
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskReceived(ChatEvent event) {
        // Without detachment there is no chat entry and index 0 is a database row, so the event is
        // ignored.
        if (!activityDetached) return;
        this.updateMiniChatCounts(this.activityId);
        this.adapter.notifyItemChanged(0);
    }
    /**
     * Appends a synthetic row with zero counts and locale "empty"; its account id is the key
     * openAttachment switches on, e.g. INSTANT_MESSAGING opens the chat.
     */
    public void addChatCategory(String displayName, String accountId) {
        selectedCategory = new Participant();
        selectedCategory.setDisplayName(displayName);
        selectedCategory.setLocale("empty");
        selectedCategory.setAccountId(accountId);
        selectedCategory.setJoinedAt(0);
        selectedCategory.setExpiresAt(0);
        attachments.add(selectedCategory);
    }
    /**
     * Collects each user the activity is shared with as a memberJID object in a JSON array and
     * opens ChatActivity only if there is at least one member; with none the tap does nothing. The
     * completed flag from the launching intent is saved in AppSettings and sent as 1 or 0.
     */
    public void openChat() {
        List<SharedActivity> sharedActivities = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);
        JSONArray userlist = new JSONArray();
        for (SharedActivity sharedActivity : sharedActivities) {
            JSONObject userId = new JSONObject();
            try {
                userId.put("memberJID", sharedActivity.getAssignedUserId().toString());
            } catch (JSONException e) {
                // A failed put still appends the object to the array, leaving an entry without
                // memberJID.
                e.printStackTrace();
            }
            userlist.put(userId);
        }
        Intent intent;
        Activity activity = DatabaseHelper.getActivityTable().get(this.activityId);
        if (userlist.length() > 0) {
            intent = new Intent(this, ChatActivity.class);
            intent.putExtra("activityId", this.activityId);
            intent.putExtra("members", userlist.toString());
            intent.putExtra("startDate", "" + activity.getStartDate());
            intent.putExtra("title", activity.getTitle());
            boolean completed = getIntent().getExtras().getBoolean("completed");
            AppSettings.setCompleted(completed);
            intent.putExtra("completed", completed ? 1 : 0);
            intent.putExtra("INMOBILIARIA", "0");
            intent.addFlags(65536);
            startActivity(intent);
            overridePendingTransition(0, 0);

        }
    }

}
