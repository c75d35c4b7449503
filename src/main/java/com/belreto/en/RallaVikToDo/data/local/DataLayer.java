/*
 * Applies JSON payloads from chat and cloud messages to the local encrypted database through
 * DatabaseHelper tables, then tells the UI through EventBus posts and, for some payloads,
 * acknowledges the sender over XMPP. handleMessage is the main dispatcher: it checks which keys a
 * payload carries and hands each array or object to a matching save method, with the activity
 * itself saved before its assignments, places, notes and tags so later steps can find it. Activity
 * trees are kept ordered by reindexAdd, reindexRemove and the recursive dependents helpers, which
 * rewrite dotted NumericalMapping strings such as 02.3. Downloads and stanza syncs share static
 * busy flags and stacks: the enqueue methods push work and start it at once only when the matching
 * flag is false. Parse failures are mostly caught and printed, so a bad element is skipped or ends
 * the current loop rather than propagating.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import common.internal.logging.Logger2;
import app.widget.AccessWidgetProvider;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.contactos.ContactEntry;
import com.belreto.en.RallaVikToDo.documents.events.DocumentsChangedEvent;
import com.belreto.en.RallaVikToDo.events.ActionCheckOutReceived;
import com.belreto.en.RallaVikToDo.events.ActionReceived;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.CategoryUpdatedEvent;
import com.belreto.en.RallaVikToDo.events.ChatEvent;
import com.belreto.en.RallaVikToDo.events.DeviceCommandEvent;
import com.belreto.en.RallaVikToDo.events.NoteReceivedEvent;
import com.belreto.en.RallaVikToDo.events.DeviceLabelEvent;
import com.belreto.en.RallaVikToDo.events.NameEvent;
import com.belreto.en.RallaVikToDo.events.TaskRefreshEvent;
import com.belreto.en.RallaVikToDo.events.TokenEvent;
import com.belreto.en.RallaVikToDo.interiordesign.events.LayoutRequest;
import com.belreto.en.RallaVikToDo.interiordesign.model.DesignLayout;
import com.belreto.en.RallaVikToDo.lists.ListPlaceholder;
import com.belreto.en.RallaVikToDo.lists.events.PlainEventE;
import com.belreto.en.RallaVikToDo.model.AcceptanceNoteContract;
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote;
import com.belreto.en.RallaVikToDo.model.ActivitySharing;
import com.belreto.en.RallaVikToDo.model.Action;
import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Activity2;
import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.ActivityPlace;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.CategoryPlace;
import com.belreto.en.RallaVikToDo.model.DeviceToken;
import com.belreto.en.RallaVikToDo.model.ExternalLink;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.model.GroupContact;
import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.Note2;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.PlaceDeviceControl;
import com.belreto.en.RallaVikToDo.model.Reminder;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService;
import com.belreto.en.RallaVikToDo.permisos.PermissionLevels;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityList;
import com.belreto.en.RallaVikToDo.reminder.ReminderAlarmHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.DownloadFileStanza;
import com.belreto.en.RallaVikToDo.utils.DownloadRequest;
import com.belreto.en.RallaVikToDo.utils.ProcessStazaSync;
import com.belreto.en.RallaVikToDo.utils.ReviewProcess;
import com.belreto.en.RallaVikToDo.utils.ReviewProcessStanza;
import com.belreto.en.RallaVikToDo.utils.UserAddress;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser;
import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;
import com.belreto.en.RallaVikToDo.xmpp.UserInfo;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;
import com.belreto.en.RallavikChat.utils.Utils;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.SynchronousQueue;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All members are static, so the class acts as a shared service; the busy flags and stacks
 * declared first are process-wide state that the enqueue and start methods read and write.
 */
public class DataLayer
{
    /**
     * Whether a download is in progress.
     */
    public static boolean downloading;
    /**
     * Pending downloads.
     */
    public static Stack<DownloadRequest> downloadQueue = new Stack<>();
    /**
     * Pending stanza syncs.
     */
    public static Stack<JSONArray> stazaQueue = new Stack<>();
    /**
     * Whether a stanza sync is in progress.
     */
    public static boolean stazaSyncing = false;

    /**
     * The type Put runnable.
     *
     * @param <T> the type parameter
     */
    public static class PutRunnable<T> implements Runnable
    {
        /**
         * Hand-off point shared with the consumer side; a SynchronousQueue holds no elements, so a
         * put only completes when another thread is taking from the same queue at that moment.
         */
        private SynchronousQueue<T> syncQ;
        /**
         * Value handed over by run; it is fixed at construction, so repeated runs offer the same
         * object again.
         */
        private T value;

        /**
         * Instantiates a new Put runnable.
         *
         * @param sq the queue to use
         * @param v  the value to put
         */
        PutRunnable(SynchronousQueue<T> sq, T v)
        {
            // The queue reference is stored as given, so producer and consumer must be built with
            // the very same SynchronousQueue instance for the hand-off to meet.
            syncQ = sq;
            value = v;
        }

        /**
         * run blocks its thread inside put until a TakerRunnable or another consumer takes the
         * value; if the thread is interrupted while waiting, the value is not delivered and only
         * the stack trace is printed.
         */
        @Override
        public void run()
        {
            try
            {
                Logger2.debug("entrada");
                // put waits without a timeout, so running this on the main thread would freeze it
                // until a consumer arrives.
                syncQ.put(value);
            }
            catch (InterruptedException ix)
            {
                ix.printStackTrace();
            }
        }
    }

    /**
     * The type Taker runnable.
     *
     * @param <T> the type parameter
     */
    public static class TakerRunnable<T> implements Runnable
    {
        /**
         * Holds the last value taken; stays null until run has completed a take.
         */
        private T value;
        /**
         * Same queue instance the matching PutRunnable offers into.
         */
        private SynchronousQueue<T> syncQ;

        /**
         * Instantiates a new Taker runnable.
         *
         * @param sq the queue to take from
         */
        TakerRunnable(SynchronousQueue<T> sq)
        {
            // Only the queue is stored here; the value arrives later through run.
            syncQ = sq;
        }

        /**
         * Gets value.
         *
         * @return the value
         */
        public T getValue()
        {
            // Reading this before run finishes returns null or an older value, since the field is
            // written from the thread that ran run with no signal back to the caller.
            return value;
        }

        /**
         * run waits for one value, then treats it as a DownloadRequest and starts its file
         * download; one run handles exactly one hand-off.
         */
        @Override
        public void run()
        {
            try
            {
                // take blocks without a timeout until a producer puts a value.
                value = syncQ.take();
                // At run time the taken value must be a DownloadRequest whatever T was declared
                // as, otherwise this cast throws ClassCastException, which the catch below does
                // not handle.
                DownloadRequest downloadRequest = (DownloadRequest) value;
                Logger2.debug("Salida");
                // Starts the asynchronous download task with the request's file name, payload and
                // chat message, the same three fields the enqueue methods pass.
                new DownloadFileStanza(downloadRequest.getFileName(), downloadRequest.getPayload(), downloadRequest.getChatMessage()).execute();
            }
            catch (InterruptedException ix)
            {
                // An interrupt while waiting ends run without starting any download.
                ix.printStackTrace();
            }
        }
    }

    /**
     * Handle message.
     *
     * @param object        the object
     * @param messageType   the message type
     * @param message       the message
     * @param stanzaId      the stanza id
     * @param remoteAddress the remote address
     */
    public static void handleMessage(JSONObject object, String messageType, String message, String stanzaId, String remoteAddress)
    {
        if ((object.optJSONObject("Activity") != null) && (messageType.equals("todo.message") || messageType.equals("todo.update")))
        {
            saveActivity(object.optJSONObject("Activity"), object.optJSONArray("SharedWithUsers"), object.optJSONArray("Tags"), object.optJSONObject("ActivityExtraData"));
        }

        if (messageType.equals("todo.security"))
        {
            saveSecurityPermissions(object.optJSONArray("UsersSecurity"));
        }

        // savePlaces links each place to the ActivityID of the Activity object, so a payload
        // carrying Place is expected to also carry Activity.
        if (object.optJSONArray("Place") != null)
        {
            savePlaces(object.optJSONObject("Activity"), object.optJSONArray("Place"));
        }

        // Assignments and their tag ids are applied whatever the message type; inside
        // saveAssignments the last assignment's ActivityID decides which activity gets its title
        // and tag refreshed.
        if (object.optJSONArray("SharedWithUsers") != null)
        {
            saveAssignments(object.optJSONArray("SharedWithUsers"), object.optJSONArray("Tags"));
        }

        if (object.optJSONArray("UsersSecurity") != null)
        {
            saveSecurityPermissions(object.optJSONArray("UsersSecurity"));
        }

        // Reminders are stored and, when their local date is in the future, scheduled as alarms.
        if (object.optJSONArray("Reminders") != null)
        {
            saveReminders(object.optJSONArray("Reminders"));
        }

        // New notes are inserted and acknowledged; notes already stored under their NoteID are
        // skipped, so repeated delivery of the same payload adds nothing at this step.
        if (object.optJSONArray("Notes") != null)
        {
            saveNotes(object.optJSONArray("Notes"));
        }

        if (object.optJSONArray("") != null)
        {
            saveCategories(object.optJSONArray(""));
        }

        if (object.optJSONArray("ToDoListItems") != null)
        {
            saveActivities(object.optJSONArray("ToDoListItems"));
        }

        // Actions are inserted once per ActionID and bump the owning activity's update time.
        if (object.optJSONArray("Actions") != null)
        {
            saveActions(object.optJSONArray("Actions"));
        }

        // A non-empty SimpleMessage is recorded as a chat entry; such payloads must carry an
        // Activity object, since its ActivityID is read directly here.
        if (!object.optString("SimpleMessage").equals(""))
        {
            notifyActivityShared(object.optString("SimpleMessage"), object.optJSONObject("Activity").optString("ActivityID"), message, stanzaId, remoteAddress);
        }

        // NotesUpdates either disable a note or clear its local files; only the last element's
        // note is acted on.
        if (object.optJSONArray("NotesUpdates") != null)
        {
            updateNotes(object.optJSONArray("NotesUpdates"));
        }

        // PrintTPV entries are stored as activity extra data and may trigger a purchase request.
        if (object.optJSONArray("PrintTPV") != null)
        {
            savePayments(object.optJSONArray("PrintTPV"));
        }

        // The picker type carries places, teachers and students together, and
        // savePlacesAndTeachers links all three.
        if (messageType.equals("todo.student.assignpicker"))
        {
            savePlacesAndTeachers(object.optJSONArray("Places"), object.optJSONArray("Teachers"), object.optJSONArray("Students"));
        }

        // Logs the whole payload after the steps above, so the log line appears even when no key
        // matched.
        Logger2.debug("Group 4: " + object.toString());

    }

    /**
     * Read place ids.
     *
     * @param placeIds the place ids
     */
    public static void readPlaceIds(JSONArray placeIds)
    {
        try
        {
            for (int i = 0; i < placeIds.length(); i++)
            {
                JSONObject jsonObject = placeIds.getJSONObject(i);
                String placeIdentification = jsonObject.optString("placeId", "");
            }

        }
        catch (JSONException e)
        {
            // A non-object element throws JSONException and stops the loop at that element.
            e.printStackTrace();
        }


    }

    /**
     * Requests the order group of the last listed activity.
     *
     * @param orderArray the order array
     */
    public static void refreshOrderGroup(JSONArray orderArray)
    {
        // activityId is overwritten on each pass, so only the last element counts: for
        // [{activityId: a1}, {activityId: b2}] the request is made for B2.
        String activityId = "";
        try
        {
            for (int i = 0; i < orderArray.length(); i++)
            {
                activityId = orderArray.getJSONObject(i).optString("activityId", "").toUpperCase();
            }

            // An empty array, or a last element without activityId, leaves the id empty and
            // nothing is requested.
            if (!activityId.isEmpty())
            {
                // The lookup uses the upper-cased id, which is why the id was upper-cased while
                // reading.
                Activity activity = DatabaseHelper.getActivityTable().get(activityId);
                // InternalModuleID must hold a JSON object with placeId and orderGroupId; if it
                // does not parse or either key is missing, getString throws, the catch below
                // prints it and no request is sent.
                JSONObject internalModule = new JSONObject(activity.getInternalModuleID());
                String placeId = internalModule.getString("placeId");
                String orderGroupId = internalModule.getString("orderGroupId");
                // The fetch is asynchronous; what happens with the returned order group is decided
                // by OrderGroupCallback, not by this method.
                CloudApi.getInstance().getOrderGroup(placeId, orderGroupId, new OrderGroupCallback());
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Kick restaurant member.
     *
     * @param deviceArray the device array
     */
    public static void kickRestaurantMember(JSONArray deviceArray)
    {
        // As with the other single-target handlers here, the loop keeps only the last element's
        // activityId and userId.
        String activityId = "";
        String userId = "";
        try
        {
            for (int i = 0; i < deviceArray.length(); i++)
            {
                JSONObject jsonObject = deviceArray.getJSONObject(i);

                activityId = jsonObject.optString("activityId", "");
                userId = jsonObject.optString("userId", "");

            }

            // Both ids must be non-empty; otherwise the method does nothing.
            if (!activityId.isEmpty() && !userId.isEmpty())
            {
                // Requires a stored activity for the upper-cased id, since its fields are read for
                // the update event below and only JSONException is caught around this block.
                Activity activity = DatabaseHelper.getActivityTable().get(activityId.toUpperCase());

                // Failures while removing the member are swallowed so the notice, the event and
                // the room update still happen.
                try {
                    UtilActivity.INSTANCE.kickItemRestaurant(activityId.toUpperCase(), userId);
                }catch (Exception e){

                }
                // The notice is sent with the activity id as received, not upper-cased.
                ToDoSharing.sendTodoNotice(activityId, userId);
                EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));

                try {
                    // The room is looked up with the id as received; marking its department
                    // INACTIVE and inserting the record again stores the change, and errors in
                    // this step are ignored.
                    UserInfo userInfo = DatabaseHelper.getRoomsTable().getRoomByID(activityId);
                    if (userInfo != null) {
                        userInfo.department = "INACTIVE";
                        DatabaseHelper.getRoomsTable().insert(userInfo);
                    }
                }catch (Exception e){
                }
             }

        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }


    }

    /**
     * Start staza sync.
     *
     * @param devices the devices
     */
    public static void startStazaSync(JSONArray devices)
    {
        // Sets the busy flag before starting work so enqueueStazaSync calls that arrive meanwhile
        // only push onto the stack.
        stazaSyncing = true;

        // Unlike enqueueStazaSync, this starts a sync directly without pushing the batch onto
        // stazaQueue.
        new ProcessStazaSync(devices).execute();
        // A ReviewProcessStanza task is started alongside the sync; the same pairing appears in
        // enqueueStazaSync.
        new ReviewProcessStanza(2000).execute();

    }

    /**
     * Queues a staza sync and starts it when none is running.
     *
     * @param devices the devices
     */
    public static void enqueueStazaSync(JSONArray devices)
    {
        // Every batch is pushed, including one that is started right away, so the stack still
        // holds the started batch afterwards; because it is a Stack, popping returns the most
        // recently pushed batch first.
        stazaQueue.push(devices);
        // Starts work only when no sync is marked running; otherwise the batch waits on the stack.
        if (!stazaSyncing)
        {
            // The flag is set before the tasks are created so a second call on the same thread
            // cannot start a parallel sync.
            stazaSyncing = true;

            new ProcessStazaSync(devices).execute();
            new ReviewProcessStanza(2000).execute();
        }
    }

    /**
     * Complete activities.
     *
     * @param deviceArray the device array
     */
    public static void completeActivities(JSONArray deviceArray)
    {
        // Each element names an activity by activityId; stored ones are marked completed and
        // announced, and unknown ids are skipped.
        try
        {
            for (int i = 0; i < deviceArray.length(); i++)
            {
                JSONObject jsonObject = deviceArray.getJSONObject(i);

                jsonObject.optString("", "");
                jsonObject.optString("name", "");
                // Ids are upper-cased before the lookup, as the other handlers here do.
                String activityId = jsonObject.optString("activityId", "").toUpperCase();
                jsonObject.optString("url", "");
                jsonObject.optString("title", "");
                jsonObject.optString("noteId", "");
                new HashMap<>();
                new HashMap<>();
                new HashMap<>();

                Activity activity = DatabaseHelper.getActivityTable().get(activityId);
                if (activity != null)
                {
                    // Only the completed flag changes; dependents and the update timestamp are
                    // left as they were.
                    activity.setCompleted(true);
                    DatabaseHelper.getActivityTable().update(activity);

                    // The event carries the id and start date of the changed activity.
                    EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));

                }
            }

        }
        catch (JSONException e)
        {
            // One malformed element stops the remaining ones, since the catch wraps the whole
            // loop.
            e.printStackTrace();
        }

    }

    /**
     * Create table groups.
     *
     * @param deviceArray the device array
     */
    public static void createTableGroups(JSONArray deviceArray)
    {
        // Each element describes a table group: when no activity exists for its activityId one is
        // created, with its order list when a member is named, and when one exists the named
        // member is added and given a list item.
        try
        {
            for (int i = 0; i < deviceArray.length(); i++)
            {
                JSONObject jsonObject = deviceArray.getJSONObject(i);

                // A value of the literal text null, or no value, means the element has no member
                // to add.
                String userRestaurant = jsonObject.optString("", "");
                String nameGroup = jsonObject.optString("name", "");
                String placeId = jsonObject.optString("placeId", "");
                String orderGroupId = jsonObject.optString("orderGroupId", "");
                String activityId = jsonObject.optString("activityId", "").toUpperCase();
                String orderId = jsonObject.optString("orderId", "");
                // The table name and group id make up the activity title, e.g. tableName 5 and
                // orderGroupId 12 give Mesa: 5 Grupo: 12.
                String tableNumber = jsonObject.optString("tableName", "");

                HashMap<String, String> assignments = new HashMap<>();
                HashMap<String, String> assignmentsTags = new HashMap<>();
                HashMap<String, String> miembrosAdd = new HashMap<>();
                // Members come from the first group whose source is 0; when no such group exists
                // the member map starts empty.
                List<Group> grupos = DatabaseHelper.getGroupsTable().getAllBySource(0);

                ArrayList<Group> miembros = new ArrayList<>();
                if(grupos.size()>0){
                    miembros = DatabaseHelper.getGroupsTable().getContactsByID(grupos.get(0).getGroupId());
                }

                // Maps each member's owner id to its source; this map is passed to activity
                // creation and sharing.
                for(Group member : miembros){
                    miembrosAdd.put(member.getOwner(), member.getSource());
                }

                // Waiter users stored in preferences as a JSON list are added too; HashMap.put
                // replaces an earlier entry with the same key, so a waiter who is also a group
                // member keeps the waiter's full name.
                if(!AppPreferences.getJidsMesero().isEmpty()){

                    // TypeToken captures List<WaiterUser> so Gson builds WaiterUser objects rather
                    // than generic maps.
                    Type type = new TypeToken<List<WaiterUser>>() {}.getType();
                    List<WaiterUser> waiterUsers = new Gson().fromJson(AppPreferences.getJidsMesero(), type);

                    for(WaiterUser user : waiterUsers)
                    {
                        miembrosAdd.put(user.getJid(), user.getFullName());
                    }
                }

                // The extra data carries the same placeId and orderGroupId keys that
                // refreshOrderGroup reads back from an activity's InternalModuleID, plus the place
                // name from preferences.
                JSONObject extraData = new JSONObject();
                extraData.put("orderGroupId", orderGroupId);
                extraData.put("placeId", placeId);
                extraData.put("namePlace", AppPreferences.getNamePlace());

                // The stored activity decides between the create path and the add-member path.
                Activity activity = DatabaseHelper.getActivityTable().get(activityId);

                if (activity == null)
                {
                    // A new activity with a member gets the full set: activity, one list titled
                    // with the order, one list item for the member, permissions, sharing and a
                    // cloud copy of the list.
                    if(!userRestaurant.equals("null") && !userRestaurant.isEmpty())
                    {
                        assignments.put(userRestaurant, nameGroup);

                        UtilActivity.INSTANCE.createActivityGeneric("Mesa: " + tableNumber + " Grupo: " + orderGroupId, "",
                                ApplicationSingleton.getInstance().getApplicationContext(), assignments,
                                assignmentsTags, miembrosAdd, activityId, "" , extraData.toString(), "", AppPreferences.getNamePlace(),
                                true);

                        // Fresh random ids keep this list and its item apart from lists created
                        // for other groups.
                        String categoryId = AppUtils.randomUuid();
                        // e.g. orderId 87 gives the list title Orden: 87.
                        String titleLabel = "Orden: " + orderId;

                        UtilActivity.INSTANCE.createList(categoryId, activityId, titleLabel, false);

                        String todoListItemsId = AppUtils.randomUuid();
                        // The first item of a new list is created with the alias 01, while items
                        // appended to an existing list later use a zero-prefixed next index.
                        UtilActivity.INSTANCE.createItemList(todoListItemsId, nameGroup, titleLabel, 0, categoryId, "", activityId, "01", 1, false);

                        List<PermissionLevels> permisos = new ArrayList<>();

                        // The permission entry is named after the group; the same three mask
                        // values are used for the first item of a list in the add-member path,
                        // while an appended item uses a different first-level mask.
                        PermissionLevels permissionLevels = new PermissionLevels();
                        permissionLevels.setName(nameGroup);
                        permissionLevels.setFirstLevel(512);
                        permissionLevels.setSecondLevel(67108863);
                        permissionLevels.setThirdLevel(7);
                        permisos.add(permissionLevels);

                        // Shares the new item using the assignments map, which holds only this
                        // element's member, together with the wider member map.
                        ActivitySharing.shareActivity(todoListItemsId, assignments, assignmentsTags, permisos, "", false, miembrosAdd, "");
                        ToDoSharing.shareSharedUsersWithTag(todoListItemsId, "");

                        // The cloud copy lists just the single item created above.
                        List<ActivityList.ListItem> items = new ArrayList<>();
                        items.add(new ActivityList.ListItem(todoListItemsId, nameGroup));

                        ActivityList list = new ActivityList(activityId, categoryId, titleLabel, items);

                        CloudApi.getInstance().saveListItems(placeId, list, new NullResponseCallback());

                    }
                    else {
                        // Without a member only the activity is created; no list or item exists
                        // until a later element names a member for the same activity.
                        UtilActivity.INSTANCE.createActivityGenericWithoutMemberRestaurant("Mesa: " + tableNumber + " Grupo: " + orderGroupId, "",
                                ApplicationSingleton.getInstance().getApplicationContext(), assignments,
                                assignmentsTags, miembrosAdd, activityId, "" , extraData.toString(), "", true);
                    }


                }
                else
                {

                    // Returning here ends the whole method, so elements after a null member for an
                    // existing activity are not processed.
                    if(userRestaurant.equals("null"))
                    {
                        return;
                    }

                    // Set when the member already has a share record for this activity, in which
                    // case nothing is added.
                    boolean existe = false;


                    List<SharedActivity> sharedActivity = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);

                    for(SharedActivity member : sharedActivity)
                    {
                        if(member.getAssignedUserId().equals(userRestaurant))
                        {
                            existe = true;
                        }
                    }

                    // A new member gets a share record, delivery-status rows for the existing
                    // notes, permissions, an XMPP notice and a list item, plus the list itself
                    // when the activity has none yet.
                    if (!existe)
                    {
                        assignments.put(userRestaurant, nameGroup);

                        List<SharedActivity> sharedActivities2 = new ArrayList<>();
                        SharedActivity shared = new SharedActivity();
                        shared.setActivityId(activityId);
                        // Acceptance 1 and recipient type 1 are fixed for members added this way;
                        // the assigning user is the signed-in account.
                        shared.setAcceptance(1);
                        shared.setAssigningUserId(ProfileManager.getInstance().getUser().getAccount().getUserId());
                        shared.setAssigningUserFullName(ProfileManager.getInstance().getUserName());
                        shared.setAssignedUserId(userRestaurant);
                        shared.setAssignedUserFullName(nameGroup);
                        shared.setRequestConfirmation(false);
                        shared.setRecipientTypeId(1);
                        sharedActivities2.add(shared);

                        List<SharedActivity> sharedActivities = new ArrayList<SharedActivity>();

                        // Each prepared share is rebuilt through the full constructor with current
                        // timestamps and stored; the stored copies are the ones used in the steps
                        // that follow.
                        for (SharedActivity sharedActivity2 : sharedActivities2)
                        {
                            SharedActivity sharedActivity1 = new SharedActivity("", activityId, sharedActivity2.getAssigningUserId(), sharedActivity2.getAssigningUserFullName(), sharedActivity2.getAssignedUserId(), sharedActivity2.getAssignedUserFullName(), sharedActivity2.isRequestConfirmation(), sharedActivity2.getAcceptance(), sharedActivity2.getRecipientTypeId(), true, true, false, false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
                            DatabaseHelper.getSharedActivityTable().insert(sharedActivity1);

                            sharedActivities.add(sharedActivity1);
                        }

                        // Loads the activity's notes selected by the 9999 value, the same value
                        // saveNotes stores as the global delivery status of received notes.
                        List<AcceptanceNoteContract> acceptanceNoteContractList = DatabaseHelper.getSharedActivityTable().getNoteNewContact(activityId, 9999);

                        for (SharedActivity sharedActivityItem : sharedActivities)
                        {


                            for (AcceptanceNoteContract acceptanceNoteContract : acceptanceNoteContractList)
                            {

                                // Clamps positive statuses to 1 and keeps zero or negative ones,
                                // e.g. 3 becomes 1 and 0 stays 0.
                                int globalDeliveryStatus = acceptanceNoteContract.getGlobalDeliveryStatus() >= 1 ? 1 : acceptanceNoteContract.getGlobalDeliveryStatus();
                                // One row per existing note lets the new member's delivery state
                                // be tracked for notes sent before the member joined.
                                AcceptanceStatusSharedNote acceptanceStatusSharedNote = new AcceptanceStatusSharedNote("", acceptanceNoteContract.getStanzaID(), acceptanceNoteContract.getNoteID(), sharedActivityItem.getSharedActivityId(), globalDeliveryStatus, AppUtils.utcTimestampMinute(), Long.valueOf(AppUtils.currentTimeMillis()));
                                DatabaseHelper.getAcceptanceStatusSharedNoteTable().insert(acceptanceStatusSharedNote);
                            }

                            if (sharedActivities.size() > 0)
                            {
                                // Stores the permission masks for the new share record; the values
                                // are passed through unchanged.
                                UtilActivity.INSTANCE.insertaPermisos(activityId, sharedActivityItem.getSharedActivityId(), 780, 67108863, 7);

                                JSONArray data = DatabaseHelper.getSharedActivityTable().getJSONArray(sharedActivities);

                                // Sends the JSON form of the stored share records over XMPP for
                                // this activity.
                                XmppChatManager.getInstance().sendSharedUsers(activityId, data);

                                // new Handler() binds to the calling thread's Looper, so this path
                                // must run on a thread that has one, such as the main thread;
                                // otherwise Android throws when constructing it.
                                Handler handlerList = new Handler();
                                // The list update is deferred by five seconds and runs on that
                                // Looper's thread.
                                handlerList.postDelayed(new ListUpdateTask(activityId, sharedActivities), 5000L);

                            }


                        }

                        String titleLabel = "Orden: " + orderId;
                        // The activity's existing lists decide whether the member's item starts a
                        // new list or is appended to the first one.
                        List<Category> categorias = DatabaseHelper.getCategoryTable().getToDoListsByActivityID(activityId);

                        // With no list yet, the same list and item creation as the new-activity
                        // path is used, with alias 01.
                        if (categorias.size() == 0)
                        {
                            String categoryId = AppUtils.randomUuid();
                            UtilActivity.INSTANCE.createList(categoryId, activityId, titleLabel, false);

                            String todoListItemsId = AppUtils.randomUuid();
                            UtilActivity.INSTANCE.createItemList(todoListItemsId, nameGroup, titleLabel, 0, categoryId, "", activityId, "01", 1, false);

                            List<PermissionLevels> permisos = new ArrayList<>();

                            PermissionLevels permissionLevels = new PermissionLevels();
                            permissionLevels.setName(nameGroup);
                            permissionLevels.setFirstLevel(512);
                            permissionLevels.setSecondLevel(67108863);
                            permissionLevels.setThirdLevel(7);
                            permisos.add(permissionLevels);

                            ActivitySharing.shareActivity(todoListItemsId, assignments, assignmentsTags, permisos, "", false, miembrosAdd, "");
                            ToDoSharing.shareSharedUsersWithTag(todoListItemsId, "");

                            List<ActivityList.ListItem> items = new ArrayList<>();
                            items.add(new ActivityList.ListItem(todoListItemsId, nameGroup));

                            ActivityList list = new ActivityList(activityId, categoryId, titleLabel, items);


                            // Same upload as the create path, with a different callback class for
                            // the response.
                            CloudApi.getInstance().saveListItems(placeId, list, new IgnoringResponseCallback());
                        }
                        else
                        {
                            // The next alias is the first list's path index plus one with a 0 in
                            // front and no length check, e.g. an index of 3 gives 04 and an index
                            // of 11 gives 012.
                            String nextAlia = String.valueOf(DatabaseHelper.getActivityTable().getPathIndexByCategoryId(categorias.get(0).getCategoryId()) + 1);
                            nextAlia = "0" + nextAlia;


                            String todoListItemsId = AppUtils.randomUuid();
                            UtilActivity.INSTANCE.createItemList(todoListItemsId, nameGroup, titleLabel, 0, categorias.get(0).getCategoryId(), "", activityId, nextAlia, 1, false);

                            List<PermissionLevels> permisos = new ArrayList<>();

                            PermissionLevels permissionLevels = new PermissionLevels();
                            permissionLevels.setName(nameGroup);
                            // The appended item uses first-level mask 524, while the first item of
                            // a list uses 512; the other two masks match.
                            permissionLevels.setFirstLevel(524);
                            permissionLevels.setSecondLevel(67108863);
                            permissionLevels.setThirdLevel(7);
                            permisos.add(permissionLevels);

                            ActivitySharing.shareActivity(todoListItemsId, assignments, assignmentsTags, permisos, "", false, miembrosAdd, "");
                            ToDoSharing.shareSharedUsersWithTag(todoListItemsId, "");




                            List<ActivityList.ListItem> items = new ArrayList<>();
                            items.add(new ActivityList.ListItem(todoListItemsId, nameGroup));
                            // The uploaded list names only the new item, under the id of the
                            // existing first list.
                            ActivityList list = new ActivityList(activityId, categorias.get(0).getCategoryId(), titleLabel, items);


                            CloudApi.getInstance().saveListItems(placeId, list, new SilentResponseCallback());


                        }

                    }
                }
            }

        }
        catch (JSONException e)
        {
            // A malformed element stops the loop, so later tables in the same array are not
            // processed.
            e.printStackTrace();
        }

    }

    /**
     * Save places.
     *
     * @param activityObject the activity object
     * @param places         the places
     */
    public static void savePlaces(JSONObject activityObject, JSONArray places)
    {
        // Each element is stored as a place and linked to the activity; a bad element is skipped
        // alone because the try sits inside the loop.
        for (int i = 0; i < places.length(); i++)
        {
            try
            {
                JSONObject placeObj = places.getJSONObject(i);

                Place place = new Place();
                place.setPlaceID(placeObj.optString("PlaceID"));
                place.setAnchorPointID(placeObj.optString("AnchorPointID"));
                place.setGooglePlaceID(placeObj.optString("GooglePlaceID"));
                place.setPlaceTypeID(placeObj.optInt("PlaceTypeID"));
                place.setUserID(placeObj.optString("UserID"));
                place.setName(placeObj.optString("Name"));
                place.setFormattedAddress(placeObj.optString("FormattedAddress"));
                // optDouble returns NaN when the key is missing, so a missing coordinate or radius
                // is stored as float NaN rather than 0.
                place.setLatitude((float) placeObj.optDouble("Latitude"));
                place.setLongitude((float) placeObj.optDouble("Longitude"));
                place.setRadius((float) placeObj.optDouble("Radius"));
                place.setMarkerColorTag(placeObj.optInt("MarkerColorTag"));
                // Favorite, disabled and synced are reset to false whatever the payload says.
                place.setFavorite(false);
                place.setDisabled(false);
                place.setSynced(false);
                place.setUpdatedAt(placeObj.optString("UpdatedAt"));
                place.setUpdatedAtTimeIntervalSince1970(placeObj.optLong("UpdatedAtTimeIntervalSince1970"));
                DatabaseHelper.getPlaceTable().insert(place);

                ActivityPlace activityPlace = new ActivityPlace();
                activityPlace.setPlaceId(placeObj.optString("PlaceID"));
                // Every place in the array is linked to the one activity given, through its
                // ActivityID.
                activityPlace.setActivityId(activityObject.optString("ActivityID"));
                activityPlace.setDisabled(false);
                activityPlace.setSynced(false);
                // The link carries the local time of this save, not the place's UpdatedAt from the
                // payload.
                activityPlace.setUpdatedAt(AppUtils.utcTimestampMinute());
                activityPlace.setUpdatedAtTimeInterval(AppUtils.currentTimeMillis());
                DatabaseHelper.getActivityPlaceTable().insert(activityPlace);

                // One event per place, carrying both ids.
                EventBus.getDefault().post(new TaskRefreshEvent(activityPlace.getActivityId(), activityPlace.getPlaceId()));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

    }

    /**
     * Assign card.
     *
     * @param cloudMessage  the cloud message
     * @param remoteAddress the remote address
     * @param chatMessage   the chat message to acknowledge
     */
    public static void assignCard(String cloudMessage, String remoteAddress, ChatMessage chatMessage)
    {

        try
        {
            // The whole message is a JSON object; documentUuid, contactName and aditionalAlias are
            // required, and if any is missing getString throws, the error is logged and nothing is
            // stored or acknowledged.
            JSONObject jsonObject = new JSONObject(cloudMessage);

            // Created and updated times are both set to now; the remaining constructor values are
            // fixed defaults.
            BovedaCard deviceCard = new BovedaCard(jsonObject.getString("documentUuid"),
                                                 jsonObject.getString("contactName"),
                                                 jsonObject.getString("aditionalAlias"),
                                                 "",
                                                 0,
                                                 0,
                                                 AppUtils.currentTimeMillis(),
                                                 AppUtils.currentTimeMillis(),
                                                 "",
                                                 "",
                                                 "",
                                                 1,
                                                 "");

            // Deletes the stored card matching this one before the insert, so the following insert
            // writes it afresh.
            DatabaseHelper.getBovedaCardTable().delete(deviceCard);
            // The receipt, refresh event and notification happen only when the insert succeeds.
            if (DatabaseHelper.getBovedaCardTable().insert(deviceCard))
            {
                Logger2.debug("Card asigne " + deviceCard.getActivityId() + "  " + deviceCard.getTitle());

                // The receipt goes to the username part of the sender's address.
                UserAddress userAddress = UserAddress.parse(remoteAddress);
                XmppChatManager.getInstance().sendMessageReceipt(userAddress.username, "", chatMessage, false);

                EventBus.getDefault().post(new DocumentsChangedEvent());

                Utils.INSTANCE.generateNotification(ApplicationSingleton.getInstance().getApplicationContext().getResources().getString(R.string.cardasignada), ReminderAlarmHelper.nextUniqueId(), 2);

            }


        }
        catch (JSONException e)
        {
            Logger2.debug("Card asigne error: " + e.getMessage());
        }
    }

    /**
     * Delete card.
     *
     * @param cloudMessage  the cloud message
     * @param remoteAddress the remote address
     * @param chatMessage   the chat message to acknowledge
     */
    public static void deleteCard(String cloudMessage, String remoteAddress, ChatMessage chatMessage)
    {

        try
        {
            // Only documentUuid is read from the message; the other card fields are fixed values.
            JSONObject jsonObject = new JSONObject(cloudMessage);

            BovedaCard deviceCard = new BovedaCard(jsonObject.getString("documentUuid"), "", "", "", 0, 0, AppUtils.currentTimeMillis(), AppUtils.currentTimeMillis(), "", "", "", 1, "");

            // The receipt, event and notification below follow whether or not a stored card
            // matched, since the delete result is not checked.
            DatabaseHelper.getBovedaCardTable().delete(deviceCard);
            Logger2.debug("Card delete " + deviceCard.getActivityId());

            UserAddress userAddress = UserAddress.parse(remoteAddress);
            // Acknowledged to the username part of the sender's address, as in assignCard.
            XmppChatManager.getInstance().sendMessageReceipt(userAddress.username, "", chatMessage, false);

            EventBus.getDefault().post(new DocumentsChangedEvent());

            Utils.INSTANCE.generateNotification(ApplicationSingleton.getInstance().getApplicationContext().getResources().getString(R.string.cardelete), ReminderAlarmHelper.nextUniqueId(), 2);

        }
        catch (JSONException e)
        {
            Logger2.debug("Card asigne error: " + e.getMessage());
        }
    }

    /**
     * Delete contacts.
     *
     * @param contacts    the contacts
     * @param remoteUser  the remote user to acknowledge
     * @param chatMessage the chat message to acknowledge
     */
    public static void deleteContacts(JSONArray contacts, String remoteUser, ChatMessage chatMessage)
    {

        // Each element names one contact to remove from group membership; exceptions of any kind
        // are caught per element, so one bad element does not stop the others.
        for (int i = 0; i < contacts.length(); i++)
        {
            try
            {
                JSONObject objectList = contacts.getJSONObject(i);
                String userId = objectList.getString("");
                if (!(userId == null))
                {

                    // deleteByID returns the number of rows removed; a contact with no membership
                    // rows is not acknowledged.
                    int deleted = DatabaseHelper.getGroupsContactsTable().deleteByID(userId);
                    if (deleted > 0)
                    {
                        // The receipt is sent once per element that removed rows, so one chat
                        // message can be acknowledged several times.
                        XmppChatManager.getInstance().sendMessageReceipt(remoteUser, "", chatMessage, false);
                    }
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

        }

    }

    /**
     * Save places and teachers.
     *
     * @param Places   the places
     * @param Teachers the teachers
     * @param Students the students
     */
    public static void savePlacesAndTeachers(JSONArray Places, JSONArray Teachers, JSONArray Students)
    {
        // For every place that is newly stored and carries a CategoryID, the category link is made
        // and then the full Teachers and Students arrays are stored and linked to that place; with
        // two such places the teachers and students are inserted twice.
        for (int i = 0; i < Places.length(); i++)
        {
            try
            {
                JSONObject placeObj = Places.getJSONObject(i);

                Place place = new Place();
                place.setPlaceID(placeObj.optString("PlaceID"));
                place.setAnchorPointID(placeObj.optString("AnchorPointID"));
                place.setPlaceTypeID(placeObj.optInt("PlaceTypeID"));
                place.setUserID(placeObj.optString("UserID"));
                place.setName(placeObj.optString("Name"));
                place.setFormattedAddress(placeObj.optString("FormattedAddress"));
                place.setLatitude((float) placeObj.optDouble("Latitude"));
                place.setLongitude((float) placeObj.optDouble("Longitude"));
                place.setRadius((float) placeObj.optDouble("Radius"));
                place.setFavorite(false);
                place.setDisabled(false);
                place.setSynced(false);
                // Unlike savePlaces, the update time comes from the local clock rather than the
                // payload.
                place.setUpdatedAt(AppUtils.utcTimestampMinute());
                place.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());


                // When the insert fails the place gets no category link and no teachers or
                // students are linked to it.
                if (DatabaseHelper.getPlaceTable().insert(place))
                {
                    Logger2.info("Inserto place ");

                    // has is used, so a CategoryID key holding an empty or null value still
                    // creates a link.
                    if (placeObj.has("CategoryID"))
                    {
                        CategoryPlace categoryPlace = new CategoryPlace(placeObj.optString("CategoryID"), place.getPlaceID(), AppUtils.currentTimeMillis());
                        // Teachers and students are processed only after the category link is
                        // stored.
                        if (DatabaseHelper.getCategoryPickUpTable().insert(categoryPlace))
                        {
                            Logger2.debug("Inserto category place: " + place.getName());

                            // The last teacher read is linked to every student
                            String teacherId = "";

                            for (int z = 0; z < Teachers.length(); z++)
                            {

                                JSONObject areaObj = Teachers.getJSONObject(z);
                                teacherId = areaObj.getString("SchoolTeacherID");

                                // Teachers are stored as Note2 records with this field mapping:
                                // title holds SchoolTeacherID, description the UserID, color the
                                // TeacherName and icon the TeacherDescription; code reading
                                // teachers must use the same mapping.
                                Note2 note = new Note2();
                                note.setTitle(areaObj.getString("SchoolTeacherID"));
                                note.setDescription(areaObj.getString("UserID"));
                                note.setColorHex(areaObj.getString("TeacherName"));
                                note.setIcon(areaObj.getString("TeacherDescription"));

                                note.setCreatedAt(AppUtils.currentTimeMillis());
                                note.setUpdatedAt(AppUtils.currentTimeMillis());
                                note.setFavorite(false);


                                if (DatabaseHelper.getSchoolTeacherTable().insert(note))
                                {
                                    Logger2.info("Inserto teacher");
                                }
                            }


                            // Every student is linked to this place and to teacherId, which after
                            // the loop above holds the last teacher read, or is empty when
                            // Teachers is empty.
                            for (int z2 = 0; z2 < Students.length(); z2++)
                            {

                                JSONObject studentObj = Students.getJSONObject(z2);

                                // Students are stored as SyncInfo records: key holds
                                // SchoolStudentID, name the UserID and value the StudentName.
                                SyncInfo userPlace = new SyncInfo();
                                userPlace.setKey(studentObj.getString("SchoolStudentID"));
                                userPlace.setName(studentObj.getString("UserID"));
                                userPlace.setValue(studentObj.getString("StudentName"));
                                userPlace.setEnabled(true);
                                // The pick-up window is kept in the creation and update time
                                // fields; a missing or non-numeric date makes parseLong throw
                                // NumberFormatException, which is not a JSONException and so
                                // leaves the method.
                                userPlace.setCreatedAt(Long.parseLong(studentObj.optString("PickUpStartDate")));
                                userPlace.setUpdatedAt(Long.parseLong(studentObj.optString("PickUpEndDate")));
                                userPlace.setDirty(false);
                                userPlace.setExpiresAt(AppUtils.currentTimeMillis());
                                userPlace.setLastAccessed(AppUtils.currentTimeMillis());

                                // The student-to-place link reuses the DeviceToken type with the
                                // student key and place id.
                                DeviceToken deviceToken = new DeviceToken(userPlace.getKey(), place.getPlaceID(), AppUtils.currentTimeMillis());
                                if (DatabaseHelper.getSchoolStudentPlaceTable().insert(deviceToken))
                                {
                                    Logger2.info("Inserto school student place");
                                }


                                if (DatabaseHelper.getSchoolStudentTable().insert(userPlace))
                                {
                                    Logger2.info("Inserto student");
                                }


                                // The teacher-to-student link reuses ExternalLink with teacherId
                                // first and the student key second.
                                ExternalLink externalLink = new ExternalLink(teacherId, userPlace.getKey(), AppUtils.currentTimeMillis());
                                if (DatabaseHelper.getSchoolTeacherStudentTable().insert(externalLink))
                                {
                                    Logger2.info("Inserto school student teacher");
                                }
                            }
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Save place devices.
     *
     * @param DevicesData the devices data
     * @param PlacesData  the places data
     * @param remoteUser  the remote user to acknowledge
     * @param chatMessage the chat message to acknowledge
     */
    public static void savePlaceDevices(JSONArray DevicesData, JSONArray PlacesData, String remoteUser, ChatMessage chatMessage)
    {
        // Keeps the PlaceID of the last device read; after both loops it is used to link the
        // category.
        String placeId = "";


        try
        {
            for (int i = 0; i < DevicesData.length(); i++)
            {
                JSONObject deviceObject = DevicesData.getJSONObject(i);


                String description = deviceObject.optString("Description", "");
                String deviceJid = deviceObject.optString("DeviceJID", "");
                String deviceOperation = deviceObject.optString("DeviceOperation", "");
                String deviceInternalId = deviceObject.optString("DeviceInternalID", "");

                String deviceParameter1 = deviceObject.optString("DeviceParameter1", "");
                String deviceParameter2 = deviceObject.optString("DeviceParameter2", "");
                String deviceParameter3 = deviceObject.optString("DeviceParameter3", "");
                String deviceParameter4 = deviceObject.optString("DeviceParameter4", "");
                String deviceParameter5 = deviceObject.optString("DeviceParameter5", "");

                placeId = deviceObject.optString("PlaceID", "");

                String deviceType = deviceObject.optString("DeviceType", "");
                String deviceControlID = deviceObject.optString("DeviceControlID", "");

                // Device records are stored as Activity2 objects carrying the control id, type,
                // JID, operation and five free parameters.
                Activity2 bovedaDeveice = new Activity2();
                bovedaDeveice.setDeviceControlId(deviceControlID);
                bovedaDeveice.setDescription(description);
                bovedaDeveice.setDeviceType(deviceType);
                bovedaDeveice.setDeviceInternalId(deviceInternalId);
                bovedaDeveice.setDeviceOperation(deviceOperation);
                bovedaDeveice.setDeviceJid(deviceJid);
                bovedaDeveice.setDeviceParameter1(deviceParameter1);
                bovedaDeveice.setDeviceParameter2(deviceParameter2);
                bovedaDeveice.setDeviceParameter3(deviceParameter3);
                bovedaDeveice.setDeviceParameter4(deviceParameter4);
                bovedaDeveice.setDeviceParameter5(deviceParameter5);
                bovedaDeveice.setCreatedAt(AppUtils.currentTimeMillis());
                bovedaDeveice.setUpdatedAt(AppUtils.currentTimeMillis());
                // Reading the stored record first keeps its completed flag across refreshes; a
                // device seen for the first time starts as not completed.
                Activity2 storedDevice = DatabaseHelper.getDeviceControlTable().get(deviceControlID);
                bovedaDeveice.setCompleted(storedDevice != null && storedDevice.isCompleted());
                // The place-device link is stored only when the device insert succeeds.
                if (DatabaseHelper.getDeviceControlTable().insert(bovedaDeveice))
                {
                    Logger2.debug("Inserto: " + deviceJid);

                    PlaceDeviceControl placeDeviceControl = new PlaceDeviceControl(placeId, deviceControlID, AppUtils.currentTimeMillis());
                    DatabaseHelper.getPlaceDeviceControlTable().insert(placeDeviceControl);

                }
            }

            // Keeps the CategoryID of the last place read.
            String categoryID = "";

            for (int i = 0; i < PlacesData.length(); i++)
            {
                JSONObject placeObject = PlacesData.getJSONObject(i);

                String name = placeObject.optString("Name", "");
                String latitud = placeObject.optString("Latitude", "");
                String markerColorTag = placeObject.optString("MarkerColorTag", "");
                String anchorPointID = placeObject.optString("AnchorPointID", "");
                categoryID = placeObject.optString("CategoryID");
                String placeType = placeObject.optString("PlaceTypeID", "");
                String placeObjectId = placeObject.optString("PlaceID", "");
                String longitud = placeObject.optString("Longitude", "");
                String formatedAddress = placeObject.optString("FormattedAddress", "");
                // Radius defaults to 0, but the other numeric fields default to empty text, so a
                // place missing PlaceTypeID, Latitude, Longitude or MarkerColorTag makes the parse
                // below throw NumberFormatException, which the JSONException catch does not
                // handle.
                String radiusCount = placeObject.optString("Radius", "0");

                // The owner is set to the signed-in account rather than a user id from the
                // payload, and the update time to now.
                Place place = new Place(placeObjectId, "", Integer.parseInt(placeType), ProfileManager.getInstance().getUser().getAccount().getUserId(), name, formatedAddress, Double.parseDouble(latitud), Double.parseDouble(longitud), Float.parseFloat(radiusCount), Integer.parseInt(markerColorTag), false, false, false, AppUtils.currentTimeString(), AppUtils.currentTimeMillis());
                place.setAnchorPointID(anchorPointID);
                if (DatabaseHelper.getPlaceTable().insert(place))
                {
                    Logger2.debug("Inserto place: " + name);
                }


            }
            // The category link uses the last place's CategoryID and the last device's PlaceID; if
            // either array was empty or lacked the key, no link is made and no receipt is sent.
            if (!(categoryID.isEmpty()) && !(placeId.isEmpty()))
            {
                CategoryPlace categoryPlace = new CategoryPlace(categoryID, placeId, AppUtils.currentTimeMillis());
                if (DatabaseHelper.getCategoryPickUpTable().insert(categoryPlace))
                {
                    // Acknowledges the chat message only when the link is stored.
                    XmppChatManager.getInstance().sendMessageReceipt(remoteUser, "", chatMessage, false);
                }
            }

            // Broadcasts ACTION_APPWIDGET_UPDATE with the ids of the AccessWidgetProvider widgets,
            // which makes that provider run its update for them; this happens after the loops even
            // when no receipt was sent.
            Context context = ApplicationSingleton.getInstance().getApplicationContext();
            Intent intent = new Intent(context, AccessWidgetProvider.class);
            intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // getAppWidgetIds returns the ids of the widgets currently placed for this provider,
            // possibly an empty array.
            int[] ids = AppWidgetManager.getInstance(ApplicationSingleton.getInstance()).getAppWidgetIds(new ComponentName(ApplicationSingleton.getInstance(), AccessWidgetProvider.class));
            intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
            context.sendBroadcast(intent);

        }
        catch (JSONException e)
        {
            // Only the message is logged; rows stored before the failing element stay stored and
            // the widget broadcast is skipped.
            Logger2.error(e.getMessage());
        }


    }

    /**
     * Posts the status of the last listed table.
     *
     * @param tables the tables
     */
    public static void updateTableStatus(JSONArray tables)
    {
        // Defaults apply when a key is missing: empty ids, status false, zone 0.
        String tableId = "";
        String placeId = "";
        boolean status = false;
        int zoneId = 0;
        try
        {
            // Each pass overwrites the values, so only the last table in the array is posted.
            for (int i = 0; i < tables.length(); i++)
            {
                JSONObject jsonObject = tables.getJSONObject(i);
                tableId = jsonObject.optString("tableId", "");
                placeId = jsonObject.optString("placeId", "");
                status = jsonObject.optBoolean("status", false);
                zoneId = jsonObject.optInt("zoneId", 0);
            }

            // Nothing is posted when the array is empty or the last element has no tableId.
            if (!tableId.isEmpty())
            {
                DesignLayout layout = new DesignLayout(tableId, placeId, status, zoneId);
                // The layout is not stored; listeners of LayoutRequest receive it directly.
                EventBus.getDefault().post(new LayoutRequest(layout));
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Create group.
     *
     * @param groupID          the group id
     * @param groupName        the group name
     * @param groupDescription the group description
     * @param placeName        the place name
     * @param groupType        the group type
     * @param jsonArray        the members
     * @param remoteUser       the remote user to acknowledge
     * @param chatMessage      the chat message to acknowledge
     */
    public static void createGroup(String groupID, String groupName, String groupDescription, String placeName, int groupType, JSONArray jsonArray, String remoteUser, ChatMessage chatMessage)
    {
        // Created and updated fields are both set to the current time, in string and millisecond
        // form.
        Group group = new Group(groupID, groupName, groupDescription, false, placeName, groupType, AppUtils.currentTimeString(), AppUtils.currentTimeString(), AppUtils.currentTimeMillis(), AppUtils.currentTimeMillis());

        // Members are added only when the group itself is stored.
        if (DatabaseHelper.getGroupsTable().insert(group))
        {

            // Each member is parsed in its own try, so a member missing a required key is skipped
            // while the others are still added.
            for (int i = 0; i < jsonArray.length(); i++)
            {

                try
                {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    jsonObject.getString("");
                    String jid = jsonObject.getString("");
                    // email, firstName, lastName, groupID and supervisors are required; getString
                    // throws for a missing key and that member is skipped.
                    String email = jsonObject.getString("email");
                    String firstName = jsonObject.getString("firstName");
                    String lastName = jsonObject.getString("lastName");
                    jsonObject.getString("groupID");
                    String supervisor = jsonObject.getString("supervisors");

                    // The contact keeps the member's jid, names, email and supervisors; the other
                    // fields are fixed defaults.
                    ContactEntry contactEntry = new ContactEntry(0L, email, "", firstName, lastName, "", 0L, "", "true", "", jid, "", "", "", "", "", "", "", supervisor);

                    // The group link is made only for contacts whose insert succeeds.
                    if (DatabaseHelper.getContactsTable().insert(contactEntry))
                    {

                        GroupContact groupContact = new GroupContact(group.getGroupId(), contactEntry.getJid(), false, AppUtils.currentTimeString(), AppUtils.currentTimeString(),AppUtils.currentTimeMillis(),AppUtils.currentTimeMillis());
                        if (DatabaseHelper.getGroupsContactsTable().insert(groupContact))
                        {
                            Logger2.debug("Cotactos", "contacto insertado");
                            // A receipt is sent for each linked member, so a group with three
                            // members acknowledges the same chat message three times.
                            XmppChatManager.getInstance().sendMessageReceipt(remoteUser, "", chatMessage, false);

                        }
                        else
                        {
                            Logger2.debug("Cotactos", "error");
                        }

                    }


                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }

            }
        }
    }

    /**
     * Marks the direct children of an activity, found by its category and id, as not completed,
     * then repeats for each child whose update succeeded, so the subtree below is reopened;
     * saveActivities calls it for items that arrive not completed.
     */
    private static void completeDependents(Activity dependentActivity)
    {
        List<Activity> dependents = DatabaseHelper.getActivityTable().getAllToDoListItemsByDependentActivityID(dependentActivity.getCategoryID(), dependentActivity.getActivityID());

        for (int i = 0; i < dependents.size(); i++)
        {
            Activity dependent = dependents.get(i);
            dependent.setCompleted(false);
            // Each changed child gets the current time as its update time.
            dependent.setUpdatedAt(AppUtils.utcTimestampMinute());
            dependent.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            boolean updateSuccess = DatabaseHelper.getActivityTable().update(dependent);
            // Recursing only after a successful update stops the cascade at a child that could not
            // be saved, leaving that child's own children untouched.
            if (updateSuccess)
            {
                // Cascade
                completeDependents(dependent);
            }
        }
    }

    /**
     * Disables descendants depth first: a child is disabled, its own subtree is handled by
     * recursion, and then the child's update is shared if it has a room.
     */
    private static void disableDependents(Activity dependentActivity)
    {
        List<Activity> dependents = DatabaseHelper.getActivityTable().getAllToDoListItemsByDependentActivityID(dependentActivity.getCategoryID(), dependentActivity.getActivityID());

        for (int i = 0; i < dependents.size(); i++)
        {
            Activity dependent = dependents.get(i);
            dependent.setDisabled(true);
            dependent.setUpdatedAt(AppUtils.utcTimestampMinute());
            dependent.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            boolean updateSuccess = DatabaseHelper.getActivityTable().update(dependent);
            if (updateSuccess)
            {
                // Cascade
                disableDependents(dependent);

                // Because the recursion comes first, the update for a grandchild is shared before
                // the update for its parent.
                if (ToDoSharing.roomExists(dependent.getActivityID()))
                {
                    ToDoSharing.shareToDoUpdate(dependent.getActivityID(), false);
                }
            }
        }
    }

    /**
     * Rewrites each child's mapping as the parent's mapping plus a dot and a 1-based position in
     * query order, then repeats below; for parent 02 with three children the results are 02.1,
     * 02.2 and 02.3, and the first child of 02.2 becomes 02.2.1.
     */
    private static void renumberDependents(Activity dependentActivity)
    {
        String dependentNumericalMapping = dependentActivity.getNumericalMapping();
        List<Activity> dependents = DatabaseHelper.getActivityTable().getAllToDoListItemsByDependentActivityID(dependentActivity.getCategoryID(), dependentActivity.getActivityID());

        for (int i = 0; i < dependents.size(); i++)
        {
            Activity dependent = dependents.get(i);
            // Positions restart from 1 on every call, so gaps left by removed children close up.
            dependent.setNumericalMapping(dependentNumericalMapping + "." + (i + 1));
            dependent.setUpdatedAt(AppUtils.utcTimestampMinute());
            dependent.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            boolean updateSuccess = DatabaseHelper.getActivityTable().update(dependent);
            if (updateSuccess)
            {
                // Cascade
                renumberDependents(dependent);
            }
        }
    }

    /**
     * Reindex remove.
     *
     * @param activity the activity
     */
    public static void reindexRemove(Activity activity)
    {
        activity.getPathIndex();

        // The removed activity's own subtree is disabled first, before its later siblings are
        // renumbered.
        disableDependents(activity);

        // Loads the siblings the remove query returns for the activity's category, parent and
        // mapping; each one is shifted down by one.
        List<Activity> dependents = DatabaseHelper.getActivityTable().getAllToDoListItemsByDependentActivityIDForReindexRemove(activity.getCategoryID(),
                                                                                                                                  activity.getDependentActivityID(),
                                                                                                                                  activity.getNumericalMapping());
        for (int i = 0; i < dependents.size(); i++)
        {
            Activity dependent = dependents.get(i);
            String numericalMapping = "";
            String nodeNumericalMapping = dependent.getNumericalMapping();
            // The mapping is split at its last dot: 02.3 gives prefix 02. and last part 3. A
            // top-level mapping has no dot, so lastIndexOf returns -1 and the prefix is empty.
            String c1 = nodeNumericalMapping.substring(0, nodeNumericalMapping.lastIndexOf(".") + 1);
            String c2 = nodeNumericalMapping.substring(nodeNumericalMapping.lastIndexOf(".") + 1, nodeNumericalMapping.length());
            // The last part must be numeric, otherwise parseInt throws NumberFormatException; e.g.
            // 3 becomes 2.
            String n = String.format("%d", Integer.parseInt(c2) - 1);
            // Top-level mappings keep two digits: 05 becomes 04 and 10 becomes 09, while 12
            // becomes 11. Nested parts are not padded, so 02.10 becomes 02.9.
            if (c1.isEmpty())
            {
                if (n.length() == 1)
                {
                    numericalMapping = "0" + n;
                }
                else
                {
                    numericalMapping = n;
                }
            }
            else
            {
                numericalMapping = c1 + n;
            }

            dependent.setNumericalMapping(numericalMapping);
            dependent.setUpdatedAt(AppUtils.utcTimestampMinute());
            dependent.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            boolean updateSuccess = DatabaseHelper.getActivityTable().update(dependent);
            // After a sibling moves, its children are renumbered from its new mapping, e.g. 02.3.1
            // under a sibling moved to 02.2 becomes 02.2.1.
            if (updateSuccess)
            {
                // Cascade
                renumberDependents(dependent);
            }
        }
    }

    /**
     * Reindex add.
     *
     * @param activity the activity
     */
    public static void reindexAdd(Activity activity)
    {
        // Path indexes of the siblings returned by the add query continue from the inserted
        // activity's index: with index 4, the siblings get 5, 6 and 7 in query order.
        int currentIndex = activity.getPathIndex();
        List<Activity> dependents = DatabaseHelper.getActivityTable().getAllToDoListItemsByDependentActivityIDForReindexAdd(activity.getCategoryID(),
                                                                                                                                     activity.getDependentActivityID(),
                                                                                                                                     activity.getNumericalMapping());
        for (int i = 0; i < dependents.size(); i++)
        {
            Activity dependent = dependents.get(i);
            currentIndex++;
            String nodeNumericalMapping = dependent.getNumericalMapping();
            String c1 = nodeNumericalMapping.substring(0, nodeNumericalMapping.lastIndexOf(".") + 1);
            String c2 = nodeNumericalMapping.substring(nodeNumericalMapping.lastIndexOf(".") + 1, nodeNumericalMapping.length());
            // Each sibling's last mapping part goes up by one: 03 becomes 04, 09 becomes 10 and
            // 02.4 becomes 02.5.
            String n = String.format("%d", Integer.parseInt(c2) + 1);
            if (c1.isEmpty())
            {
                // Padding adds a 0 only to a single digit, so top-level values stay at least two
                // characters and 99 becomes 100.
                if (n.length() == 1)
                {
                    n = "0" + n;
                }
            }
            else
            {
                n = c1 + n;
            }

            dependent.setNumericalMapping(n);
            dependent.setPathIndex(currentIndex);

            dependent.setUpdatedAt(AppUtils.utcTimestampMinute());
            dependent.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
            boolean updateSuccess = DatabaseHelper.getActivityTable().update(dependent);
            // Children of a moved sibling are renumbered from its new mapping.
            if (updateSuccess)
            {
                // Cascade
                renumberDependents(dependent);
            }
        }
    }

    /**
     * Save notes.
     *
     * @param newNotes the new notes
     */
    public static void saveNotes(JSONArray newNotes)
    {
        // Each note is handled in its own try, so a bad entry is skipped while the rest are still
        // processed.
        for (int i = 0; i < newNotes.length(); i++)
        {
            try
            {
                JSONObject noteObj = newNotes.getJSONObject(i);

                Note note = DatabaseHelper.getNoteTable().get(noteObj.optString("NoteID"));
                // A note already stored under its NoteID is left untouched; repeated delivery
                // neither updates it nor acknowledges it again.
                if (note != null)
                {
                    continue;
                }

                note = new Note();
                note.setActivityId(noteObj.optString("ActivityID"));
                note.setNoteTypeId(noteObj.optString("NoteTypeID"));
                note.setNoteId(noteObj.optString("NoteID"));
                note.setUserId(noteObj.optString("UserID"));
                note.setCreatedBy(noteObj.optString("CreatedBy"));
                note.setRemoteContentId(noteObj.optString("RemoteContentID"));
                note.setRemoteThumbnailId(noteObj.optString("RemoteThumbnailID"));
                note.setUploadHasFailed(false);
                note.setContentPath(noteObj.optString("ContentPath", ""));
                note.setFileName(noteObj.optString("FileName"));
                note.setThumbnailPath("");
                note.setWasRead(false);
                // Missing coordinates become NaN, as optDouble returns NaN for absent keys.
                note.setLatitude((float) noteObj.optDouble("Latitude"));
                note.setLongitude((float) noteObj.optDouble("Longitude"));
                // Received notes get the 9999 delivery status; createTableGroups later selects
                // notes by this same value when a member joins.
                note.setGlobalDeliveryStatus(9999);
                note.setExtraData1(noteObj.optString("ExtraData1", ""));
                note.setExtraData2(noteObj.optString("ExtraData2", ""));
                note.setCreatedAt(DateHelper.formatUtcIso(new Date()));
                // The current time string is parsed as a long, so it must be purely numeric or
                // parseLong throws.
                note.setCreatedAtTimeIntervalSince1970(Long.parseLong(AppUtils.currentTimeString()));
                note.setUpdatedAt(AppUtils.utcTimestampMinute());
                note.setUpdatedAtTimeIntervalSince1970(Long.parseLong(AppUtils.currentTimeString()));

                try
                {
                    // A non-empty Content value replaces RemoteContentID, so either key can name
                    // the remote file.
                    String content = noteObj.optString("Content", "");
                    if (!content.isEmpty())
                    {
                        note.setRemoteContentId(content);
                    }
                }
                catch (Exception ex)
                {

                }

                // Downloads, receipts and events follow only when the insert succeeds.
                if (DatabaseHelper.getNoteTable().insert(note))
                {

                    // A note whose ExtraData1 is imageIsHeader gets its remote content fetched
                    // into a new local pictures file; MediaDownloadListener receives the note as
                    // re-read after the insert together with the target file.
                    if (note.getExtraData1() != null && note.getExtraData1().equals("imageIsHeader"))
                    {
                        File localCacheImage = AppUtils.createPicturesFile(note.getRemoteContentId());
                        Note newNote = DatabaseHelper.getNoteTable().get(note.getNoteId());

                        Utils.INSTANCE.getTransferUtility(ApplicationSingleton.getInstance())
                                .download("example-bucket",
                                   note.getRemoteContentId(),
                                   localCacheImage)
                                .setTransferListener(new MediaDownloadListener(newNote, localCacheImage));
                    }

                    // Send acknowledge
                    Activity activity = DatabaseHelper.getActivityTable().get(note.getActivityId());
                    // A note for an activity that is not stored is kept but not acknowledged and
                    // raises no events.
                    if (activity == null)
                    {
                        continue;
                    }

                    // For activities not of type 9999 the receipt goes to the part of the note's
                    // UserID before the @, e.g. ab@cd gives ab, and the activity's update time is
                    // bumped.
                    if(activity.getActivityType()!= 9999) {

                        String toDoUser[] = note.getUserId().split("@");
                        XmppChatManager.getInstance().sendReceivedMarker(toDoUser[0], note.getActivityId(), note.getNoteId());

                        activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                        activity.setUpdatedAt(AppUtils.utcTimestampMinute());
                        DatabaseHelper.getActivityTable().update(activity);
                    }
                    else
                    {
                        String remoteAddressToDo[] = note.getUserId().split("@");


                        // For a 9999-type activity with no room of its own, the receipt and update
                        // times go to its category and to the activity that owns that category.
                        if (!ToDoSharing.roomExists(note.getActivityId()))
                        {
                            Activity roomActivity = DatabaseHelper.getActivityTable().get(note.getActivityId());
                            Category roomCategory = DatabaseHelper.getCategoryTable().get(roomActivity.getCategoryID());
                            roomCategory.setUpdatedAt(AppUtils.utcTimestampMinute());
                            roomCategory.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                            DatabaseHelper.getCategoryTable().update(roomCategory);

                            XmppChatManager.getInstance().sendReceivedMarker(remoteAddressToDo[0], roomCategory.getActivityId(), note.getNoteId());

                            Activity activity2 = DatabaseHelper.getActivityTable().get(roomCategory.getActivityId());
                            activity2.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                            activity2.setUpdatedAt(AppUtils.utcTimestampMinute());
                            DatabaseHelper.getActivityTable().update(activity2);

                        }else{
                            // When the activity has its own room the receipt names it directly and
                            // no update times change.
                            XmppChatManager.getInstance().sendReceivedMarker(remoteAddressToDo[0], note.getActivityId(), note.getNoteId());
                        }


                    }

                    boolean isPhoto;
                    try {
                         // IsRefresh defaults to true; false suppresses only the
                         // NoteReceivedEvent, while ListPlaceholder is still posted.
                         isPhoto = noteObj.optBoolean("IsRefresh", true);
                        if(isPhoto)
                        {
                            Logger2.debug("TEST:NOTE:isRefresh:TRUE");
                        }else{
                            Logger2.debug("TEST:NOTE:isRefresh:FALSE");
                        }
                    }catch (Exception e){
                        Logger2.debug("TEST:NOTE:isRefresh:TRUE: " +e.getMessage());
                        isPhoto = true;

                    }


                    if (isPhoto)
                    {
                        EventBus.getDefault().post(new NoteReceivedEvent(note));
                    }

                    // Posted for every inserted note that reached this point.
                    EventBus.getDefault().post(new ListPlaceholder());
                }

            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (IOException e)
            {
                // An IOException ends this note's handling; if it arises after the insert, the
                // note stays stored without a receipt or events.
                e.printStackTrace();
            }
        }
    }

    /**
     * Gives an activity its first tag and leaves an existing tag alone; the tag id comes from the
     * tag array when one is given, otherwise from the recipient type of the shared-user entry that
     * names the signed-in user.
     */
    private static void saveRecipientTag(String activityId, JSONArray sharedWithUsersArray, JSONArray tagIdsArray, boolean isNew)
    {
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity != null)
        {
            ActivityTag existingTag = DatabaseHelper.getActivityTagTable().get(activity.getActivityID());
            if (existingTag == null)
            {
                String tagId = "";

                if ((tagIdsArray != null) && (tagIdsArray.length() > 0))
                {
                    // The loop overwrites tagId, so with several tags only the last TagID is used;
                    // an element that fails to parse is skipped.
                    for (int i = 0; i < tagIdsArray.length(); i++)
                    {
                        try
                        {
                            tagId = tagIdsArray.getJSONObject(i).optString("TagID");
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }
                else if (activity.getCategoryID().equals(""))
                {
                    tagId = "";
                }
                else if (activity.getCategoryID().equals(""))
                {
                    tagId = "";
                }
                else if (sharedWithUsersArray != null)
                {
                    // Stops at the first entry assigned to the signed-in user and maps its
                    // RecipientTypeID through recipientType.
                    for (int i = 0; i < sharedWithUsersArray.length(); i++)
                    {
                        try
                        {
                            JSONObject sharedWithUserObj = sharedWithUsersArray.getJSONObject(i);
                            String assignedUserId = sharedWithUserObj.optString("AssignedUserID");
                            boolean isCurrentUser = assignedUserId.equals(ProfileManager.getInstance().getUser().getAccount().getUserId());
                            if (isCurrentUser)
                            {
                                int recipientTypeId = sharedWithUserObj.optInt("RecipientTypeID");
                                tagId = UtilActivity.INSTANCE.recipientType(recipientTypeId);
                                break;
                            }
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }

                if (tagId.isEmpty())
                {
                    tagId = "";
                }

                // A tag is stored only when a non-empty id was found; the update event is posted
                // only when the caller passes isNew.
                if (!tagId.isEmpty())
                {
                    ActivityTag activityTag = new ActivityTag(activity.getActivityID(), tagId, AppUtils.utcTimestampMinute(), Long.valueOf(AppUtils.currentTimeMillis()));
                    DatabaseHelper.getActivityTagTable().insert(activityTag);

                    if (isNew)
                    {
                        EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
                    }
                }
            }
        }
    }

    private static void saveExtraData(JSONObject activityExtraDataObj, String activityId)
    {
        // Requires an ActivityID in the extra-data object that is neither empty nor the text null
        // in any letter case, yet the row is stored under the activityId argument.
        if (!activityExtraDataObj.optString("ActivityID", "").equals("")
                && !activityExtraDataObj.optString("ActivityID", "").toLowerCase().equals("null"))
        {
            String activityExtraDataId = activityExtraDataObj.optString("ActivityExtraDataID", "");
            String activityExtraData1 = activityExtraDataObj.optString("ActivityExtraData1", "");
            String activityExtraData2 = activityExtraDataObj.optString("ActivityExtraData2", "");
            String activityExtraData3 = activityExtraDataObj.optString("ActivityExtraData3", "");
            String activityExtraData4 = activityExtraDataObj.optString("ActivityExtraData4", "");
            String activityExtraData5 = activityExtraDataObj.optString("ActivityExtraData5", "");
            // Nothing is written when all five extra-data fields are empty, so an object with none
            // of them leaves a stored row unchanged.
            if (!activityExtraData1.isEmpty() || !activityExtraData2.isEmpty() || !activityExtraData3.isEmpty() || !activityExtraData4.isEmpty() || !activityExtraData5.isEmpty())
            {
                // Reuses the row stored for the activity; a new row takes the payload id, or a
                // random UUID when the payload has none.
                ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activityId);
                if (activityExtraData == null)
                {
                    if (activityExtraDataId.isEmpty())
                    {
                        activityExtraDataId = AppUtils.randomUuid();
                    }
                    activityExtraData = new ActivityExtraData(activityExtraDataId, activityId, "", "", "", "", "", false, null, null);
                }

                // When the payload has no id, the stored row keeps its existing id.
                if (activityExtraData != null)
                {
                    if (activityExtraDataId.isEmpty())
                    {
                        activityExtraDataId = activityExtraData.getActivityExtraDataId();
                    }
                }
                activityExtraData.setActivityExtraDataId(activityExtraDataId.isEmpty() ? null : activityExtraDataId);
                // Empty fields are written as null, so a field missing from the payload clears the
                // stored value, e.g. a payload with only ActivityExtraData2 leaves fields 1, 3, 4
                // and 5 null.
                activityExtraData.setExtraData1(activityExtraData1.isEmpty() ? null : activityExtraData1);
                activityExtraData.setExtraData2(activityExtraData2.isEmpty() ? null : activityExtraData2);
                activityExtraData.setExtraData3(activityExtraData3.isEmpty() ? null : activityExtraData3);
                activityExtraData.setExtraData4(activityExtraData4.isEmpty() ? null : activityExtraData4);
                activityExtraData.setExtraData5(activityExtraData5.isEmpty() ? null : activityExtraData5);
                activityExtraData.setUpdatedAt(AppUtils.utcTimestampMinute());
                activityExtraData.setUpdatedAtTimeIntervalSince1970(Long.valueOf(AppUtils.currentTimeMillis()));
                DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData);
            }
        }
    }

    /**
     * Save activity.
     *
     * @param activityObj          the activity obj
     * @param sharedWithUsers      the shared with users
     * @param tagIds               the tag ids
     * @param activityExtraDataObj the activity extra data object
     */
    public static void saveActivity(JSONObject activityObj, JSONArray sharedWithUsers, JSONArray tagIds, JSONObject activityExtraDataObj)
    {
        // Looked up with the id as given, without upper-casing.
        Activity activity = DatabaseHelper.getActivityTable().get(activityObj.optString("ActivityID"));

        if (activityObj.optString("ActivityID", "").equals("") || activityObj.optString("StartDate", "").equals(""))
        {
            // An activity that is unknown and lacks ActivityID or StartDate is ignored.
            if (activity == null)
            {
                return;
            }

            if (!activity.getCategoryID().equals("")
                    && !activity.getCategoryID().equals("")
                    && !activity.getCategoryID().equals(""))
            {
                return;
            }
        }

        boolean isNew = activity == null;
        if (isNew)
        {
            activity = new Activity();
        }
        else
        {
            // Completed or disabled activities are frozen: later updates for them are dropped
            // before any field is touched.
            if (activity.isCompleted() || activity.isDisabled())
            {
                return;
            }
        }

        activity.setActivityID(activityObj.optString("ActivityID"));

        if (!isNew)
        {
            // A stored 9999-type activity keeps its category, type, dates, parent, depth, index,
            // mapping, flags, detached state and description, so this update cannot move it.
            if (activity.getActivityType() == 9999)
            {
                activity.setCategoryID(activity.getCategoryID());
                activity.setActivityType(activity.getActivityType());
                activity.setStartDate(activity.getStartDate());
                activity.setEndDate(activity.getEndDate());
                activity.setDependentActivityID(activity.getDependentActivityID());
                activity.setDepth(activity.getDepth());
                activity.setPathIndex(activity.getPathIndex());
                activity.setNumericalMapping(activity.getNumericalMapping());
                activity.setExtraFlags(activity.getExtraFlags());
                activity.setActivityIsDetached(activity.isActivityIsDetached());
                activity.setDescriptionToShow(activity.getDescriptionToShow());
            }
            else
            {
                if (!activity.getCategoryID().equals("") && !activity.getCategoryID().equals("") && !activity.getCategoryID().equals(""))
                {
                    activity.setStartDate(activityObj.optString("StartDate"));
                    activity.setEndDate(activityObj.optString("EndDate"));
                    activity.setDescriptionToShow(activityObj.optString("DescriptionToShow"));
                }
                else if (activityObj.optBoolean("IsCompleted"))
                {
                    if (activityObj.optInt("ActivityType") == 9999)
                    {
                        activity.setStartDate(activity.getStartDate());
                        activity.setEndDate(activity.getEndDate());
                        activity.setActivityType(activity.getActivityType());
                        activity.setCategoryID(activity.getCategoryID());
                        activity.setDependentActivityID(activity.getDependentActivityID());
                        activity.setDepth(activity.getDepth());
                        activity.setPathIndex(activity.getPathIndex());
                        activity.setNumericalMapping(activity.getNumericalMapping());
                        activity.setExtraFlags(activity.getExtraFlags());
                        activity.setDescriptionToShow(activity.getDescriptionToShow());
                    }
                    else
                    {
                        // Empty incoming dates keep the stored ones.
                        activity.setStartDate(activityObj.optString("StartDate").equals("") ? activity.getStartDate() : activityObj.optString("StartDate"));
                        activity.setEndDate(activityObj.optString("EndDate").equals("") ? activity.getEndDate() : activityObj.optString("EndDate"));
                        activity.setActivityType(activityObj.optInt("ActivityType"));
                        activity.setCategoryID(activity.getCategoryID());
                        activity.setDepth(activityObj.optInt("Depth"));
                        activity.setPathIndex(activityObj.optInt("PathIndex"));
                        activity.setNumericalMapping(activityObj.optString("NumericalMapping"));
                        activity.setExtraFlags(activityObj.optInt("ExtraFlags"));
                        activity.setDescriptionToShow(activityObj.optString("DescriptionToShow"));
                    }
                }
                else
                {
                    // This branch takes every structural field from the payload, including a new
                    // category.
                    activity.setStartDate(activityObj.optString("StartDate"));
                    activity.setEndDate(activityObj.optString("EndDate"));
                    activity.setActivityType(activityObj.optInt("ActivityType"));
                    activity.setCategoryID(activityObj.optString("CategoryID"));
                    activity.setDepth(activityObj.optInt("Depth"));
                    activity.setPathIndex(activityObj.optInt("PathIndex"));
                    activity.setNumericalMapping(activityObj.optString("NumericalMapping"));
                    activity.setExtraFlags(activityObj.optInt("ExtraFlags"));
                    activity.setActivityIsDetached(activityObj.optBoolean("ActivityIsDetached"));
                    activity.setDescriptionToShow(activityObj.optString("DescriptionToShow"));
                }
                String dependentActivityIDStr = activityObj.optString("DependentActivityID");
                // The literal text null for DependentActivityID is stored as a Java null here,
                // whereas saveActivities stores it as an empty string.
                activity.setDependentActivityID(dependentActivityIDStr.equals("null") ? null : dependentActivityIDStr);
            }
        }
        else
        {
            // A new activity takes its structure wholly from the payload.
            activity.setDescriptionToShow(activityObj.optString("DescriptionToShow"));
            activity.setCategoryID(activityObj.optString("CategoryID"));
            activity.setActivityType(activityObj.optInt("ActivityType"));
            activity.setStartDate(activityObj.optString("StartDate"));
            activity.setEndDate(activityObj.optString("EndDate"));
            String dependentActivityIDStr = activityObj.optString("DependentActivityID");
            activity.setDependentActivityID(dependentActivityIDStr.equals("null") ? null : dependentActivityIDStr);
            activity.setDepth(activityObj.optInt("Depth"));
            activity.setPathIndex(activityObj.optInt("PathIndex"));
            activity.setNumericalMapping(activityObj.optString("NumericalMapping"));
            activity.setExtraFlags(activityObj.optInt("ExtraFlags"));
            activity.setActivityIsDetached(activityObj.optBoolean("ActivityIsDetached"));
        }

        // Module, channel, owner and text notes are overwritten from the payload on every save,
        // for new and stored activities alike.
        activity.setModuleID(activityObj.optString("ModuleID"));
        activity.setInternalModuleID(activityObj.optString("InternalModuleID"));
        activity.setUserID(activityObj.optString("UserID"));
        activity.setChannelID(activityObj.optString("ChannelID"));
        activity.setChannelName(activityObj.optString("ChannelName"));
        activity.setTextNotes(activityObj.optString("TextNotes"));

        if (!isNew)
        {
            if (!activity.getModuleID().equals("") && !activity.getModuleID().equals("") && !activity.getModuleID().equals(""))
            {
                activity.setTitle(activityObj.optString("Title"));
            }
            else
            {
                activity.setTitle(activity.getTitle());
            }
        }
        else
        {
            activity.setTitle(activityObj.optString("Title"));
        }

        activity.setAllDay(activityObj.optBoolean("AllDay"));

        String startDateTimeZone = activityObj.optString("StartDateTimeZone");
        // The literal text null for a time zone is stored as an empty string.
        activity.setStartDateTimeZone((startDateTimeZone.equals("null") ? "" : startDateTimeZone));

        // optInt reads the epoch value as an int and gives 0 when the key is missing.
        activity.setStartDateTimeIntervalSince1970(activityObj.optInt("StartDateTimeIntervalSince1970"));

        String endDateTimeZone = activityObj.optString("EndDateTimeZone");
        activity.setEndDateTimeZone(endDateTimeZone.equals("null") ? "" : endDateTimeZone);

        activity.setEndDateTimeIntervalSince1970(activityObj.optInt("EndDateTimeIntervalSince1970"));
        activity.setDuration((float) activityObj.optDouble("Duration"));
        activity.setPriority(activityObj.optInt("Priority"));
        activity.setAlert(activityObj.optString("Alert"));
        activity.setUrl(activityObj.optString("URL"));
        activity.setActivityTypeString(activityObj.optString("ActivityTypeString"));
        activity.setActivityProgress((float) activityObj.optDouble("ActivityProgress"));
        // Completed and disabled come from the payload, so this same save can close an activity;
        // once stored that way, later calls return early above.
        activity.setCompleted(activityObj.optBoolean("IsCompleted"));
        activity.setCompletitionDate(activityObj.optString("CompletitionDate"));
        activity.setCompletitionDateTimeIntervalSince1970(activityObj.optLong("CompletitionDateTimeIntervalSince1970"));
        // Each save marks the activity unread.
        activity.setWasRead(false);
        activity.setDisabled(activityObj.optBoolean("IsDisabled"));
        activity.setSynced(activityObj.optBoolean("Synced"));
        activity.setKeepTracking(activityObj.optBoolean("KeepTracking"));
        activity.setNeedIndex(activityObj.optBoolean("NeedIndex"));
        activity.setPreviousActivityID(activityObj.optString("PreviousActivityID"));
        activity.setRoot(activityObj.optBoolean("IsRoot"));
        activity.setUpdatedAt(AppUtils.utcTimestampMinute());
        activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
        // The creation time is reset to now on every save, not only for new activities.
        activity.setCreatedAt(AppUtils.utcTimestampMinute());
        activity.setCreatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());

        // insert is used for new and stored activities alike.
        DatabaseHelper.getActivityTable().insert(activity);

        // Extra data may also arrive inline on the activity object; it is merged as in
        // saveExtraData, with empty values stored as null, but a new row starts with an empty id.
        String activityExtraData1 = activityObj.optString("ActivityExtraData1", "");
        String activityExtraData2 = activityObj.optString("ActivityExtraData2", "");
        String activityExtraData3 = activityObj.optString("ActivityExtraData3", "");
        String activityExtraData4 = activityObj.optString("ActivityExtraData4", "");
        String activityExtraData5 = activityObj.optString("ActivityExtraData5", "");
        if (!activityExtraData1.isEmpty() || !activityExtraData2.isEmpty() || !activityExtraData3.isEmpty() || !activityExtraData4.isEmpty() || !activityExtraData5.isEmpty())
        {
            ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activity.getActivityID());
            if (activityExtraData == null)
            {
                activityExtraData = new ActivityExtraData("", activity.getActivityID(), "", "", "", "", "", false, null, null);
            }

            activityExtraData.setExtraData1(activityExtraData1.isEmpty() ? null : activityExtraData1);
            activityExtraData.setExtraData2(activityExtraData2.isEmpty() ? null : activityExtraData2);
            activityExtraData.setExtraData3(activityExtraData3.isEmpty() ? null : activityExtraData3);
            activityExtraData.setExtraData4(activityExtraData4.isEmpty() ? null : activityExtraData4);
            activityExtraData.setExtraData5(activityExtraData5.isEmpty() ? null : activityExtraData5);
            activityExtraData.setUpdatedAt(AppUtils.utcTimestampMinute());
            activityExtraData.setUpdatedAtTimeIntervalSince1970(Long.valueOf(AppUtils.currentTimeMillis()));
            DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData);
        }

        boolean isPhoto;
        try {
            // IsRefresh defaults to true and controls both the tag event and the final
            // ActivityUpdatedEvent; false saves without those events.
            isPhoto = activityObj.optBoolean("IsRefresh", true);
            if(isPhoto)
            {
                Logger2.debug("TEST:ACTIVITY:isRefresh:TRUE: ");
            }else{
                Logger2.debug("TEST:ACTIVITY:isRefresh:FALSE: ");
            }
        }catch (Exception e){
            Logger2.debug("TEST:ACTIVITY:isRefresh:TRUE: " +e.getMessage());
            isPhoto = true;

        }

        // The tag step runs after the insert because it reads the activity back from the database.
        saveRecipientTag(activity.getActivityID(), sharedWithUsers, tagIds, isPhoto);

        if (activity.isCompleted() || activity.isDisabled())
        {
            if (activity.getCategoryID().equals("") && ProfileManager.getInstance().getSettings().isRemoveCompletedEnabled())
            {
                ActivityTag oldActivityTag = DatabaseHelper.getActivityTagTable().get(activity.getActivityID());
                if (oldActivityTag != null)
                {
                    oldActivityTag.setTagId("");
                    DatabaseHelper.getActivityTagTable().update(oldActivityTag);
                }
                else
                {
                    ActivityTag activityTag = new ActivityTag(activity.getActivityID(), "", AppUtils.utcTimestampMinute(), Long.valueOf(AppUtils.currentTimeMillis()));
                    DatabaseHelper.getActivityTagTable().insert(activityTag);
                }
            }

            // A completed or disabled activity's room is marked INACTIVE, the same change
            // kickRestaurantMember makes.
            UserInfo userInfo = DatabaseHelper.getRoomsTable().getRoomByID(activity.getActivityID());

            if (userInfo != null) {
                userInfo.department = "INACTIVE";
                DatabaseHelper.getRoomsTable().insert(userInfo);
            }


        }

        if (activityExtraDataObj != null)
        {
            // The separate extra-data object is applied after the inline fields; when its checks
            // pass, saveExtraData writes all five fields, so its values win, including nulls for
            // its empty fields.
            saveExtraData(activityExtraDataObj, activity.getActivityID());
        }

        if (!activityObj.optBoolean("DateHasChanged"))
        {
            // Without a date change a tracking row is created only if the activity has none.
            if (DatabaseHelper.getCalendarActivityTrackingTable().getcountActivityID(activity.getActivityID()) < 1)
            {
                CalendarActivityTracking tracking = new CalendarActivityTracking(
                        "",
                        activity.getActivityID(),
                        activity.getStartDate(),
                        AppUtils.currentTimeMillis(),
                        "",
                        0L,
                        255,
                        AppUtils.currentTimeMillis(),
                        false,
                        false,
                        false,
                        AppUtils.utcTimestampMinute(),
                        AppUtils.currentTimeMillis()
                );
                DatabaseHelper.getCalendarActivityTrackingTable().insert(tracking);
            }
        }
        else if (!activity.getStartDate().isEmpty())
        {
            Date date = null;
            // The start date is reduced to a day and compared with now plus three days: with now
            // at 10:00 on the 10th, a start on the 14th is after the limit and triggers the
            // notice, while a start on the 13th parses to midnight and does not.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String formattedActivityStartDate = DateHelper.convertWithTimezoneOffset(activity.getStartDate(), "");
            try
            {
                date = simpleDateFormat.parse(formattedActivityStartDate);
            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
            Date minDate = DateHelper.addDays(new Date(), 3);
            if (date.after(minDate))
            {
                String message = "La actividad fue pospuesta a la fecha: " + DateHelper.convertWithTimezoneOffset(activity.getStartDate(), "dd MMM hh:mm aa") + "\n" + activity.getDescriptionToShow();
                // The postponement notice is created as a separate generic activity with a random
                // id, carrying the new date and the description.
                UtilActivity.INSTANCE.createActivityGeneric(activity.getTitle(), "", AppUtils.randomUuid(), "", "", false, message);
            }

            CalendarActivityTracking tracking = new CalendarActivityTracking(
                    "",
                    activity.getActivityID(),
                    activity.getStartDate(),
                    AppUtils.currentTimeMillis(),
                    "",
                    0L,
                    255,
                    AppUtils.currentTimeMillis(),
                    false,
                    false,
                    false,
                    AppUtils.utcTimestampMinute(),
                    AppUtils.currentTimeMillis()
            );
            // Delete then insert replaces the activity's tracking row with one for the new start
            // date.
            DatabaseHelper.getCalendarActivityTrackingTable().delete(tracking);
            DatabaseHelper.getCalendarActivityTrackingTable().insert(tracking);
        }

        // A completed activity whose start day lies more than three days ahead also gets a notice,
        // reporting that day's activity as finished.
        if (activity.isCompleted())
        {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String formattedActivityStartDate = DateHelper.convertWithTimezoneOffset(activity.getStartDate(), "");
            try
            {
                Date date = simpleDateFormat.parse(formattedActivityStartDate);

                Date minDate = DateHelper.addDays(new Date(), 3);
                if (date.after(minDate))
                {
                    String message = "La actividad de la fecha: " + DateHelper.formatWithPattern(date, "yyyy-MM-dd") + " fue terminada";
                    UtilActivity.INSTANCE.createActivityGeneric(activity.getTitle(), "", AppUtils.randomUuid(), "", "", false, message);
                }

            }
            catch (ParseException e)
            {
                e.printStackTrace();
            }
        }

        if (isPhoto)
        {
            // Posted last so listeners see the activity, tag, extra data and tracking already
            // stored.
            EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
        }
    }

    /**
     * Save assignments.
     *
     * @param assignments  the assignments
     * @param activityTags the activity tags
     */
    public static void saveAssignments(JSONArray assignments, JSONArray activityTags)
    {
        // Keeps the ActivityID of the last assignment read; after the loop it selects the activity
        // whose title and tag are refreshed.
        String activityId = "";

        for (int i = 0; i < assignments.length(); i++)
        {
            try
            {
                JSONObject assignmentObj = assignments.getJSONObject(i);

                activityId = assignmentObj.optString("ActivityID");
                SharedActivity sharedActivity = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(activityId, assignmentObj.optString("AssignedUserID"));
                // The signed-in user's own share record for the activity, used to adjust the
                // incoming acceptance.
                SharedActivity sharedActivityCurrent = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(assignmentObj.optString("ActivityID"), ProfileManager.getInstance().getUser().getAccount().getUserId());
                if (sharedActivity == null)
                {
                    sharedActivity = new SharedActivity();
                }
                else
                {
                    // A disabled share stops the whole method, including the remaining assignments
                    // and the final title and tag step.
                    if (sharedActivity.isDisabled())
                    {
                        return;
                    }
                }

                // Every field is overwritten from the payload, so a record found by activity and
                // assigned user can receive a new SharedActivityID.
                sharedActivity.setSharedActivityId(assignmentObj.optString("SharedActivityID"));
                sharedActivity.setActivityId(assignmentObj.optString("ActivityID"));
                sharedActivity.setAssigningUserId(assignmentObj.optString("AssigningUserID"));
                sharedActivity.setAssigningUserFullName(assignmentObj.optString("AssigningUserFullName"));
                sharedActivity.setAssignedUserId(assignmentObj.optString("AssignedUserID"));
                sharedActivity.setAssignedUserFullName(assignmentObj.optString("AssignedUserFullName"));
                sharedActivity.setRequestConfirmation(assignmentObj.optBoolean("RequestConfirmation"));
                sharedActivity.setAcceptance(assignmentObj.optInt("Acceptance"));

                // When the signed-in user's own share is at acceptance 9999, the incoming
                // acceptance is reset to 0.
                if (sharedActivityCurrent != null && sharedActivityCurrent.getAcceptance() == 9999)
                {
                    sharedActivity.setAcceptance(0);
                }

                // The recipient type defaults to 0 for acceptance 9999 and to 1 otherwise, e.g. a
                // 9999 share without RecipientTypeID gets type 0.
                if (sharedActivity.getAcceptance() == 9999)
                {
                    sharedActivity.setRecipientTypeId(assignmentObj.optInt("RecipientTypeID", 0));
                }
                else
                {
                    sharedActivity.setRecipientTypeId(assignmentObj.optInt("RecipientTypeID", 1));
                }

                sharedActivity.setCanShow(assignmentObj.optBoolean("CanShow"));
                sharedActivity.setCanDelete(assignmentObj.optBoolean("CanDelete"));
                if (!sharedActivity.isDisabled())
                {
                    sharedActivity.setDisabled(assignmentObj.optBoolean("IsDisabled"));
                }
                // Marked unsynced with a fresh update time on each save.
                sharedActivity.setSynced(false);
                sharedActivity.setUpdatedAt(AppUtils.utcTimestampMinute());
                sharedActivity.setUpdatedAtTimeInterval(AppUtils.currentTimeMillis());

                DatabaseHelper.getSharedActivityTable().insert(sharedActivity);

                ActivityTag currentTag = DatabaseHelper.getActivityTagTable().get(sharedActivity.getActivityId());
                // Only the assignment for the signed-in user sets the tag: it is created when
                // missing and replaced otherwise, both from the RecipientTypeID through
                // recipientType.
                if (currentTag == null)
                {
                    if (assignmentObj.optString("AssignedUserID").equals(ProfileManager.getInstance().getUser().getAccount().getUserId()))
                    {
                        int recipientTypeId = assignmentObj.optInt("RecipientTypeID");
                        String tagIdFromRecipient = UtilActivity.INSTANCE.recipientType(recipientTypeId);
                        if (!tagIdFromRecipient.isEmpty())
                        {
                            ActivityTag activityTag = new ActivityTag(activityId, tagIdFromRecipient, AppUtils.utcTimestampMinute(), Long.valueOf(AppUtils.currentTimeMillis()));
                            DatabaseHelper.getActivityTagTable().insert(activityTag);
                            EventBus.getDefault().post(new ActivityUpdatedEvent(activityId, ""));
                        }
                    }
                }
                else
                {
                    if (assignmentObj.optString("AssignedUserID").equals(ProfileManager.getInstance().getUser().getAccount().getUserId()))
                    {
                        int recipientTypeId = assignmentObj.optInt("RecipientTypeID");
                        String tagIdFromRecipient = UtilActivity.INSTANCE.recipientType(recipientTypeId);
                        if (!tagIdFromRecipient.isEmpty() && !tagIdFromRecipient.equals("") && (!tagIdFromRecipient.equals("") || !tagIdFromRecipient.equals("") || !tagIdFromRecipient.equals("") || !tagIdFromRecipient.equals("")))
                        {
                            currentTag.setTagId(tagIdFromRecipient);
                            DatabaseHelper.getActivityTagTable().update(currentTag);
                            EventBus.getDefault().post(new ActivityUpdatedEvent(activityId, ""));
                        }
                    }
                }

                // TokenEvent is posted for each assignment that reaches this point, even when the
                // tag did not change.
                EventBus.getDefault().post(new TokenEvent(sharedActivity.getActivityId()));
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        if (!activityId.isEmpty())
        {
            Activity activity = DatabaseHelper.getActivityTable().get(activityId);
            if (activity != null)
            {
                if (activity.getModuleID() != null && (activity.getModuleID().equals("") || activity.getModuleID().equals("") || activity.getModuleID().equals("")))
                {
                    // When the first delivery record for the activity was assigned by someone
                    // else, the activity title becomes that person's full name.
                    List<SharedActivity> sharedActivityList = DatabaseHelper.getSharedActivityTable().getAllByActivityIDDelivery(activityId, 9999);
                    if (sharedActivityList.size() > 0)
                    {
                        if (!sharedActivityList.get(0).getAssigningUserId().equals(ProfileManager.getInstance().getUser().getAccount().getUserId()))
                        {
                            activity.setTitle(sharedActivityList.get(0).getAssigningUserFullName());
                            DatabaseHelper.getActivityTable().update(activity);
                        }
                    }
                }
            }

            // Runs the tag step once for the last activity with the full assignment array; it does
            // nothing when a tag already exists.
            saveRecipientTag(activityId, assignments, activityTags, true);
        }
    }

    /**
     * Save security permissions.
     *
     * @param usersSecurity the users security
     */
    public static void saveSecurityPermissions(JSONArray usersSecurity)
    {
        // One try wraps the loop and catches every exception, so the first bad element, for
        // example a non-numeric mask, stops the rest without being rethrown.
        try
        {
            for (int i = 0; i < usersSecurity.length(); i++)
            {

                JSONObject securityObj = usersSecurity.getJSONObject(i);
                String sharedPermissionId = securityObj.optString("SharedPermissionID", "");
                String categoryId = securityObj.optString("CategoryID", "");
                String activityId = securityObj.getString("ActivityID");
                String sharedActivityId = securityObj.getString("SharedActivityID");

                // Masks arrive as text and default to 0 when absent.
                int firstLevelMask = Integer.parseInt(securityObj.optString("FirstLevelPermissionMask", "0"));
                int secondLevelMask = Integer.parseInt(securityObj.optString("SecondLevelPermissionMask", "0"));
                int thirdLevelMask = Integer.parseInt(securityObj.optString("ThirdLevelPermissionMask", "0"));
                int fourthLevelMask = Integer.parseInt(securityObj.optString("FourthLevelPermissionMask", "0"));
                int fifthLevelMask = Integer.parseInt(securityObj.optString("FifthLevelPermissionMask", "0"));

                String timestamp = DateHelper.currentTimestamp();
                long currentTime = DateHelper.currentEpochSeconds();

                SharedPermission sharedPermission = new SharedPermission(
                        sharedPermissionId,
                        categoryId,
                        activityId,
                        sharedActivityId,
                        firstLevelMask,
                        secondLevelMask,
                        thirdLevelMask,
                        fourthLevelMask,
                        fifthLevelMask,
                        false,
                        timestamp, currentTime
                );

                SharedActivity sharedActivity = DatabaseHelper.getSharedActivityTable().get(sharedActivityId);
                if (sharedActivity != null)
                {
                    String sharedActivityAssignedUserId = sharedActivity.getAssignedUserId();
                    String sharedPermissionAssignedUserId = ProfileManager.getInstance().getUser().getAccount().getUserId();
                    if (sharedActivityAssignedUserId.equals(sharedPermissionAssignedUserId))
                    {
                        DatabaseHelper.getSharedPermissionTable().insert(sharedPermission);
                    }
                }
                else
                {
                    String sharedPermissionAssignedUserId = securityObj.optString("AssignedUserID", "");
                    String assignedUserId = ProfileManager.getInstance().getUser().getAccount().getUserId();
                    if (sharedPermissionAssignedUserId.equals(assignedUserId))
                    {
                        DatabaseHelper.getSharedPermissionTable().insert(sharedPermission);
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Logger2.error(ex.getMessage());
        }
    }

    /**
     * Save reminders.
     *
     * @param reminders the reminders
     */
    private static void saveReminders(JSONArray reminders)
    {
        // One try covers the whole loop, so the first malformed reminder stops the rest; errors
        // are logged and not rethrown.
        try
        {
            for (int i = 0; i < reminders.length(); i++)
            {
                JSONObject reminderObj = reminders.getJSONObject(i);

                String reminderId = reminderObj.getString("ReminderID");
                String activityId = reminderObj.getString("ActivityID");
                // Each save allocates a new alarm id, so the same reminder delivered twice gets a
                // different alarm id each time.
                String alarmId = String.valueOf(ReminderAlarmHelper.nextUniqueId());
                String userId = reminderObj.getString("UserID");
                String title = reminderObj.getString("Title");
                // Newlines in the description become spaces.
                String description = reminderObj.getString("DescriptionToShow").replace("\n", " ");
                // RepetitionInterval defaults to 1 when absent; a non-numeric value throws and
                // ends the loop.
                int repetitionInterval = Integer.parseInt(reminderObj.optString("RepetitionInterval", "1"));
                boolean reminderWithSound = reminderObj.getBoolean("ReminderWithSound");
                boolean alarmFired = false;
                boolean isDisabled = false;
                String timestamp = DateHelper.currentTimestamp();
                long currentTime = DateHelper.currentEpochSeconds();

                String remoteDate = reminderObj.getString("Date");
                // The remote date is converted to local time before it is stored and scheduled.
                String localDate = DateHelper.convertWithTimezoneOffset(remoteDate, "");

                Reminder reminder = new Reminder(reminderId, activityId, alarmId, userId, title, description, localDate,
                        repetitionInterval, reminderWithSound, alarmFired, false,
                        isDisabled, timestamp, currentTime);

                boolean inserted = DatabaseHelper.getReminderTable().insert(reminder);
                if (inserted)
                {
                    // The stored reminder is read back after the insert and its date compared with
                    // the new one; the alarm is set only when the new date is not earlier than the
                    // stored one.
                    Reminder currentReminder = DatabaseHelper.getReminderTable().get(reminderId);
                    Date newDate = DateHelper.parseWithFormat(localDate, "");
                    Date currentDate = DateHelper.parseWithFormat(currentReminder.getDate(), "");
                    if (newDate.getTime() >= currentDate.getTime())
                    {
                        Date date = new Date();
                        // Past dates are stored but not scheduled.
                        if (newDate.getTime() > date.getTime())
                        {
                            DateHelper.scheduleReminder(ApplicationSingleton.getInstance(), reminder, localDate, description);
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            Logger2.error(ex.getMessage());
        }
    }

    /**
     * Stores a shared-activity chat message once per stanza id and refreshes the owning activity;
     * unknown activities and stanza ids already seen are ignored, so redelivery does not duplicate
     * entries.
     */
    private static void notifyActivityShared(String simpleMessage, String activityId, String message, String stanzaId, String remoteAddress)
    {
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity != null)
        {
            DeliveryRecord existingInstantMessaging = DatabaseHelper.getInstantMessagingTable().getStanza(stanzaId);
            if (existingInstantMessaging == null)
            {
                long currentTime = AppUtils.currentTimeMillis();
                String utcTimeStamp = DateHelper.formatUtcIso(new Date());



                UserAddress userAddress = UserAddress.parse(remoteAddress);

                // The chat entry is addressed to a conference room named after the sender's
                // username.
                String remoteAddressRoom = userAddress.username + "@conference.messaging.example";

                // Every time field is set to the same instant.
                DeliveryRecord instantMessaging = new DeliveryRecord("", activityId, activityId, remoteAddressRoom, message, stanzaId, simpleMessage, utcTimeStamp, currentTime, utcTimeStamp, currentTime, utcTimeStamp, currentTime, utcTimeStamp, currentTime, false, false, 2);
                boolean inserted = DatabaseHelper.getInstantMessagingTable().insert(instantMessaging);

                if (inserted)
                {

                    // For a 9999-type activity its category and the activity that owns the
                    // category get the new update time; other activities are bumped directly.
                    if (activity.getActivityType() == 9999)
                    {
                        Category category = DatabaseHelper.getCategoryTable().get(activity.getCategoryID());
                        category.setUpdatedAt(AppUtils.utcTimestampMinute());
                        category.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                        DatabaseHelper.getCategoryTable().update(category);

                        Activity activity2 = DatabaseHelper.getActivityTable().get(category.getActivityId());
                        activity2.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                        activity2.setUpdatedAt(AppUtils.utcTimestampMinute());
                        DatabaseHelper.getActivityTable().update(activity2);
                    }
                    else
                    {
                        activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                        activity.setUpdatedAt(AppUtils.utcTimestampMinute());
                        DatabaseHelper.getActivityTable().update(activity);
                    }

                    // The chat event carries the activity, stanza and sender username.
                    EventBus.getDefault().post(new ChatEvent(activityId, stanzaId, userAddress.username));
                    EventBus.getDefault().post(new NameEvent(""));
                    EventBus.getDefault().post(new ListPlaceholder());
                }
            }
        }
    }

    /**
     * Save activities.
     *
     * @param toDoListItems the to do list items
     */
    public static void saveActivities(JSONArray toDoListItems)
    {
        // Each list item is stored in its own try, so a malformed element is skipped alone.
        for (int i = 0; i < toDoListItems.length(); i++)
        {
            try
            {
                JSONObject activityObj = toDoListItems.getJSONObject(i);

                Activity activity = DatabaseHelper.getActivityTable().get(activityObj.optString("ActivityID"));
                boolean isCompleted = activityObj.optBoolean("IsCompleted", false);

                boolean isNew = activity == null;
                if (isNew)
                {
                    activity = new Activity();
                }
                else
                {
                    // Disabled items are skipped; unlike saveActivity, completed items are still
                    // updated, so they can be reopened.
                    if (activity.isDisabled())
                    {
                        continue;
                    }
                }

                activity.setActivityID(activityObj.optString("ActivityID"));
                activity.setCategoryID(activityObj.optString("CategoryID"));

                String dependentActivityID = activityObj.optString("DependentActivityID");
                // The literal text null for the parent id becomes an empty string.
                if (dependentActivityID.equals("null"))
                {
                    dependentActivityID = "";
                }
                activity.setDependentActivityID(dependentActivityID);

                activity.setModuleID(activityObj.optString("ModuleID"));
                activity.setInternalModuleID(activityObj.optString("InternalModuleID"));
                activity.setUserID(activityObj.optString("UserID"));
                activity.setChannelID(activityObj.optString("ChannelID"));
                activity.setChannelName(activityObj.optString("ChannelName"));
                activity.setTitle(activityObj.optString("Title"));
                activity.setTextNotes(activityObj.optString("TextNotes"));
                activity.setDescriptionToShow(activityObj.optString("DescriptionToShow"));
                activity.setAllDay(activityObj.optBoolean("AllDay"));
                activity.setStartDate(activityObj.optString("StartDate"));
                activity.setStartDateTimeIntervalSince1970(activityObj.optInt("StartDateTimeIntervalSince1970"));
                activity.setEndDate(activityObj.optString("EndDate"));
                activity.setEndDateTimeIntervalSince1970(activityObj.optInt("EndDateTimeIntervalSince1970"));
                activity.setDuration((float) activityObj.optDouble("Duration"));
                activity.setPriority(activityObj.optInt("Priority"));
                activity.setAlert(activityObj.optString("Alert"));
                activity.setUrl(activityObj.optString("URL"));
                // The type is forced to 9999 whatever the payload says; saveNotes and
                // notifyActivityShared branch on this value.
                activity.setActivityType(9999);
                activity.setActivityTypeString(activityObj.optString("ActivityTypeString"));
                activity.setActivityProgress((float) activityObj.optDouble("ActivityProgress"));
                activity.setCompleted(isCompleted);
                activity.setCompletitionDate(activityObj.optString("CompletitionDate"));
                activity.setCompletitionDateTimeIntervalSince1970(activityObj.optLong("CompletitionDateTimeIntervalSince1970"));
                activity.setWasRead(false);
                activity.setDisabled(activityObj.optBoolean("IsDisabled"));
                activity.setSynced(activityObj.optBoolean("Synced"));
                activity.setDepth(activityObj.optInt("Depth"));
                activity.setPathIndex(activityObj.optInt("PathIndex"));
                activity.setNumericalMapping(activityObj.optString("NumericalMapping"));
                activity.setExtraFlags(activityObj.optInt("ExtraFlags"));
                activity.setKeepTracking(activityObj.optBoolean("KeepTracking"));
                activity.setNeedIndex(activityObj.optBoolean("NeedIndex"));
                activity.setPreviousActivityID(activityObj.optString("PreviousActivityID"));
                activity.setRoot(activityObj.optBoolean("IsRoot"));
                if (isNew)
                {
                    activity.setActivityIsDetached(activityObj.optBoolean("ActivityIsDetached"));
                }
                else
                {
                    // A stored item keeps its detached state; only new items take it from the
                    // payload.
                    activity.setActivityIsDetached(activity.isActivityIsDetached());
                }
                // The creation time is reset on every save, while a stored item keeps its previous
                // update time.
                activity.setCreatedAt(AppUtils.utcTimestampMinute());
                activity.setCreatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                if (isNew)
                {
                    activity.setUpdatedAt(AppUtils.utcTimestampMinute());
                    activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                }
                else
                {
                    activity.setUpdatedAt(activity.getUpdatedAt());
                    activity.setUpdatedAtTimeIntervalSince1970(activity.getUpdatedAtTimeIntervalSince1970());
                }

                try
                {
                    // getBoolean throws when IsCompleted is absent or not a boolean; for a new
                    // item that leaves it not completed.
                    activityObj.getBoolean("IsCompleted");
                }
                catch (JSONException ex)
                {
                    if (isNew)
                    {
                        activity.setCompleted(false);
                    }
                }

                try
                {
                    // Likewise, a new item without CompletitionDate gets a null date and a 0 epoch
                    // value.
                    String completitionDate = activityObj.getString("CompletitionDate");
                }
                catch (JSONException ex)
                {
                    if (isNew)
                    {
                        activity.setCompletitionDate(null);
                        activity.setCompletitionDateTimeIntervalSince1970(0L);
                    }
                }

                // Reindexing runs before the insert, using this item's incoming index and mapping:
                // NeedIndex shifts later siblings up, while disabled shifts them down and disables
                // the subtree.
                if (activity.isNeedIndex())
                {
                    reindexAdd(activity);
                }

                if (activity.isDisabled())
                {
                    reindexRemove(activity);
                }

                // An item that is not completed reopens its subtree through completeDependents.
                if (!activity.isCompleted())
                {
                    completeDependents(activity);
                }

                boolean insertSuccess = DatabaseHelper.getActivityTable().insert(activity);
                if (insertSuccess)
                {

                    String activityExtraData1 = activityObj.optString("ActivityExtraData1", "");
                    String activityExtraData2 = activityObj.optString("ActivityExtraData2", "");
                    String activityExtraData3 = activityObj.optString("ActivityExtraData3", "");
                    String activityExtraData4 = activityObj.optString("ActivityExtraData4", "");
                    String activityExtraData5 = activityObj.optString("ActivityExtraData5", "");
                    if (!activityExtraData1.isEmpty() || !activityExtraData2.isEmpty() || !activityExtraData3.isEmpty() || !activityExtraData4.isEmpty() || !activityExtraData5.isEmpty())
                    {
                        ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activity.getActivityID());
                        if (activityExtraData == null)
                        {
                            activityExtraData = new ActivityExtraData("", activity.getActivityID(), "", "", "", "", "", false, null, null);
                        }

                        activityExtraData.setExtraData1(activityExtraData1.isEmpty() ? null : activityExtraData1);
                        activityExtraData.setExtraData2(activityExtraData2.isEmpty() ? null : activityExtraData2);
                        activityExtraData.setExtraData3(activityExtraData3.isEmpty() ? null : activityExtraData3);
                        activityExtraData.setExtraData4(activityExtraData4.isEmpty() ? null : activityExtraData4);
                        activityExtraData.setExtraData5(activityExtraData5.isEmpty() ? null : activityExtraData5);
                        activityExtraData.setUpdatedAt(AppUtils.utcTimestampMinute());
                        activityExtraData.setUpdatedAtTimeIntervalSince1970(Long.valueOf(AppUtils.currentTimeMillis()));
                        DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData);
                    }

                    // A new item bumps the activity that owns its category and posts PlainEventE
                    // only if both exist; a stored item posts it directly.
                    if (isNew)
                    {
                        Category category = DatabaseHelper.getCategoryTable().get(activity.getCategoryID());
                        if (category != null)
                        {
                            Activity activity2 = DatabaseHelper.getActivityTable().get(category.getActivityId());
                            if (activity2 != null)
                            {
                                activity2.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                                activity2.setUpdatedAt(AppUtils.utcTimestampMinute());
                                DatabaseHelper.getActivityTable().update(activity2);

                                EventBus.getDefault().post(new PlainEventE());
                            }
                        }
                    }
                    else
                    {
                        EventBus.getDefault().post(new PlainEventE());
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Save categories.
     *
     * @param categories the categories
     */
    public static void saveCategories(JSONArray categories)
    {
        for (int i = 0; i < categories.length(); i++)
        {
            try
            {
                JSONObject categoryObj = categories.getJSONObject(i);

                // Categories are matched by ActivityID, so a payload with a different CategoryID
                // for the same activity updates the stored record with the new id.
                Category category = DatabaseHelper.getCategoryTable().getByActivityID(categoryObj.optString("ActivityID"));

                boolean isNew = category == null;
                if (isNew)
                {
                    category = new Category();
                }
                else
                {
                    if (category.isDisabled())
                    {
                        // A disabled category stops the whole method, so later categories in the
                        // array are not saved.
                        return;
                    }
                }

                category.setCategoryId(categoryObj.optString("CategoryID"));
                category.setActivityId(categoryObj.optString("ActivityID"));
                category.setUserId(categoryObj.optString("UserID"));
                category.setName(categoryObj.optString("Name"));
                category.setDescription(categoryObj.optString("Description"));
                category.setActivityType(categoryObj.optInt("ActivityType"));
                category.setWasRead(false);
                // Saved categories are marked enabled and unread.
                category.setDisabled(false);
                category.setSorting(categoryObj.optInt("Sorting"));
                if (isNew)
                {
                    category.setUpdatedAt(AppUtils.utcTimestampMinute());
                    category.setUpdatedAtTimeIntervalSince1970(Long.parseLong(AppUtils.currentTimeString()));
                }
                else
                {
                    // A stored category keeps its update time; only new ones get the current time.
                    category.setUpdatedAt(category.getUpdatedAt());
                    category.setUpdatedAtTimeIntervalSince1970(category.getUpdatedAtTimeIntervalSince1970());
                }

                Activity activity = DatabaseHelper.getActivityTable().get(category.getActivityId());
                // A category is stored only when its owning activity exists locally.
                if (activity != null)
                {
                    if (DatabaseHelper.getCategoryTable().insert(category))
                    {
                        // A new category also bumps its activity's update time; both cases post
                        // CategoryUpdatedEvent.
                        if (isNew)
                        {
                            activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                            activity.setUpdatedAt(AppUtils.utcTimestampMinute());
                            DatabaseHelper.getActivityTable().update(activity);
                            EventBus.getDefault().post(new CategoryUpdatedEvent(category.getCategoryId()));
                        }
                        else
                        {
                            EventBus.getDefault().post(new CategoryUpdatedEvent(category.getCategoryId()));
                        }
                    }

                    // Posted whenever the activity exists, even if the insert failed.
                    EventBus.getDefault().post(new ListPlaceholder());
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Save actions.
     *
     * @param actions the actions
     */
    public static void saveActions(JSONArray actions)
    {
        for (int i = 0; i < actions.length(); i++)
        {
            try
            {
                JSONObject actionObj = actions.getJSONObject(i);

                // Actions are insert-only: an ActionID already stored is ignored.
                Action action = DatabaseHelper.getActionTable().get(actionObj.optString("ActionID"));
                if (action == null)
                {
                    action = new Action();
                    action.setActivityID(actionObj.optString("ActivityID"));
                    action.setActionType(actionObj.optInt("ActionType"));
                    action.setActionID(actionObj.optString("ActionID"));
                    action.setUserID(actionObj.optString("UserID"));
                    action.setWasRead(false);
                    action.setCreatedBy(actionObj.optString("CreatedBy"));
                    action.setFormattedAddress(actionObj.optString("FormattedAddress"));
                    // Missing coordinates become NaN through optDouble.
                    action.setLatitude((float) actionObj.optDouble("Latitude"));
                    action.setLongitude((float) actionObj.optDouble("Longitude"));
                    action.setTimeStamp(actionObj.optString("TimeStamp"));
                    action.setSynced(false);
                    action.setUpdatedAt(AppUtils.utcTimestampMinute());
                    action.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                    DatabaseHelper.getActionTable().insert(action);

                    Activity activity = DatabaseHelper.getActivityTable().get(action.getActivityID());
                    // Events and the update-time bump happen only when the action's activity is
                    // stored.
                    if (activity != null)
                    {
                        activity.setUpdatedAtTimeIntervalSince1970(AppUtils.currentTimeMillis());
                        activity.setUpdatedAt(AppUtils.utcTimestampMinute());
                        DatabaseHelper.getActivityTable().update(activity);

                        EventBus.getDefault().post(new ActionReceived(action.getActivityID()));

                        // Action type 2 can also raise ActionCheckOutReceived with the activity
                        // title, depending on the activity's category id.
                        if (action.getActionType() == 2)
                        {
                            Activity activity1 = DatabaseHelper.getActivityTable().get(action.getActivityID());
                            if ("".equals(activity1.getCategoryID()))
                            {
                                ActionCheckOutReceived checkOutReceived = new ActionCheckOutReceived(activity1.getTitle());
                                checkOutReceived.setActivityID(activity1.getActivityID());
                                EventBus.getDefault().post(checkOutReceived);
                            }
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Start download.
     *
     * @param downloadRequest the download request
     */
    public static void startDownload(DownloadRequest downloadRequest)
    {
        // Sets the busy flag first so concurrent enqueue calls only push their requests.
        downloading = true;

        // The request is started directly, without being pushed onto downloadQueue, together with
        // a ReviewProcess task as in the enqueue methods.
        new DownloadFileStanza(downloadRequest.getFileName(), downloadRequest.getPayload(), downloadRequest.getChatMessage()).execute();
        new ReviewProcess(2000).execute();
    }

    /**
     * Encola una descarga.
     *
     * @param fileName     File Name.
     * @param stazaPayload Staza Payload.
     * @param chatMessage  the chat message
     */
    public static void enqueueDownload(String fileName, String stazaPayload, ChatMessage chatMessage)
    {
        // The request carries the file name, stanza payload and the chat message used later for
        // acknowledgement.
        DownloadRequest downloadRequest = new DownloadRequest(fileName, stazaPayload, chatMessage);


        // Pushed even when started immediately, so the started request remains on the stack;
        // popping returns the newest request first.
        downloadQueue.push(downloadRequest);
        // Starts only when no download is marked running.
        if (!downloading)
        {
            downloading = true;
            new DownloadFileStanza(downloadRequest.getFileName(), downloadRequest.getPayload(), downloadRequest.getChatMessage()).execute();
            new ReviewProcess(2000).execute();
        }

    }

    /**
     * Encola descargas.
     *
     * @param postData    postData.
     * @param payload     the payload.
     * @param chatMessage the chat message
     */
    public static void enqueueDownloads(JSONArray postData, String payload, ChatMessage chatMessage)
    {
        try
        {
            // One request per element, named by its Content value, with the payload and chat
            // message shared by all; when idle, only the first is started and the rest stay on the
            // stack, e.g. three elements push three requests and start one.
            for (int i = 0; i < postData.length(); i++)
            {
                JSONObject object = postData.getJSONObject(i);
                // A missing Content key gives an empty file name rather than an error.
                String fileName = object.optString("Content", "");

                DownloadRequest downloadRequest = new DownloadRequest(fileName, payload, chatMessage);
                Logger2.debug("Extrada:Descarga");
                downloadQueue.push(downloadRequest);
                if (!downloading)
                {
                    downloading = true;
                    new DownloadFileStanza(downloadRequest.getFileName(), downloadRequest.getPayload(), downloadRequest.getChatMessage()).execute();
                    new ReviewProcess(2000).execute();
                }
            }
        }
        catch (JSONException e)
        {
            // A non-object element stops the loop; requests pushed before it remain queued.
            e.printStackTrace();
        }
    }

    /**
     * Delete group.
     *
     * @param groupId     the group id
     * @param remoteUser  the remote user to acknowledge
     * @param chatMessage the chat message to acknowledge
     */
    public static void deleteGroup(String groupId, String remoteUser, ChatMessage chatMessage)
    {
        final SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        db.execSQL("PRAGMA foreign_keys = ON;");

        // Membership rows are removed before the group, so no membership row is left pointing at a
        // deleted group; their count decides the receipt.
        int delete = DatabaseHelper.getGroupsContactsTable().deleteByGroupID(groupId);
        DatabaseHelper.getGroupsTable().deleteByID(groupId);

        // A group with no members is deleted without acknowledgement.
        if (delete > 0)
        {
            XmppChatManager.getInstance().sendMessageReceipt(remoteUser, "", chatMessage, false);
        }
        // Switches foreign keys back off afterwards; if a delete throws, this line is not reached.
        db.execSQL("PRAGMA foreign_keys = OFF;");
    }


    /**
     * Save payments.
     *
     * @param toDoListItems List of payments.
     */
    private static void savePayments(JSONArray toDoListItems)
    {
        // The values read from the last element are used after the loop to send one purchase.
        String chatId = "";
        String paymentId = "";
        String activityId = "";
        String nameCard = "";
        String numberCard = "";
        String innerModule = "";
        String infoCard = "";
        boolean flag = false;

        for (int i = 0; i < toDoListItems.length(); i++)
        {
            try
            {
                JSONObject paymentObj = toDoListItems.getJSONObject(i);

                // purchaseId, ActivityID, placeId, nameCard, numberCard and bomba are required; a
                // missing key throws and skips the rest of that element, though the keys read
                // before it have already replaced the earlier values.
                paymentId = paymentObj.getString("purchaseId");

                activityId = paymentObj.getString("ActivityID");

                chatId = paymentObj.getString("placeId");

                nameCard = paymentObj.getString("nameCard");

                numberCard = paymentObj.getString("numberCard");

                innerModule = paymentObj.getString("bomba");

                infoCard = paymentObj.optString("infoCard", "");


                ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activityId);

                if (activityExtraData != null)
                {
                    flag = true;
                    // The whole payment object, as JSON text, is stored in ExtraData1 of the
                    // activity's extra-data row.
                    activityExtraData.setExtraData1(paymentObj.toString());
                    DatabaseHelper.getActivityExtraDataTable().update(activityExtraData);
                    flag = true;
                }

                if (!flag)
                {
                    activityExtraData = new ActivityExtraData("", activityId, paymentObj.toString(), "", "", "", "", false, AppUtils.utcTimestampMinute(), Long.valueOf(AppUtils.currentTimeMillis()));
                    DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData);
                }


            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }

        }

        Activity activity = DatabaseHelper.getActivityTable().get(activityId);

        if (activity != null)
        {
            // A purchase is sent only for a stored activity that is not completed and only when
            // placeId and purchaseId are non-empty; placeId must be numeric or parseInt throws
            // NumberFormatException.
            if (!activity.isCompleted() && !chatId.isEmpty() && !paymentId.isEmpty())
            {
                PaymentService.sendPurchase(Integer.parseInt(chatId), paymentId, activityId, nameCard, numberCard, innerModule, infoCard);
            }
        }


    }

    /**
     * Update notes.
     *
     * @param updateNotes the update notes
     */
    private static void updateNotes(JSONArray updateNotes)
    {
        // Only the last element's NoteID, ActivityID and IsDisabled are used; earlier elements are
        // read and overwritten.
        String noteId = "";
        String activityId = "";
        boolean isDisabled = false;
        for (int i = 0; i < updateNotes.length(); i++)
        {
            try
            {
                JSONObject updateNotesObj = updateNotes.getJSONObject(i);

                noteId = updateNotesObj.getString("NoteID");

                activityId = updateNotesObj.getString("ActivityID");

                isDisabled = updateNotesObj.optBoolean("IsDisabled", false);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
        }

        Note note2 = DatabaseHelper.getNoteTable().get(noteId);
        // A disabled note is marked and announced with DeviceCommandEvent; its files are kept.
        if (isDisabled)
        {
            if (note2 != null)
            {
                note2.setDisabled(isDisabled);
                DatabaseHelper.getNoteTable().update(note2);
                EventBus.getDefault().post(new DeviceCommandEvent(note2, activityId, note2.getNoteId(), isDisabled));
                EventBus.getDefault().post(new ActivityUpdatedEvent("", ""));
            }
        }
        else
        {
            if (note2 != null)
            {
                // Otherwise the note's local files are removed and its paths cleared, while the
                // note record itself stays.
                File file = new File(note2.getContentPath());
                // Files are deleted only for .jpeg content; for other content the paths are
                // cleared but the files stay on disk.
                if (note2.getContentPath().contains(".jpeg"))
                {
                    // The .jpg twin of the content, e.g. a.jpg next to a.jpeg, is removed as well.
                    File file4 = new File(note2.getContentPath().replace(".jpeg", ".jpg"));
                    if (file4.exists() && isInAppStorage(file4))
                    {
                        AppUtils.secureDelete(file4);
                        Logger2.debug("Deleted jpg: " + file4.getAbsolutePath());
                    }

                    // Files outside the app's storage are left in place whatever path the note
                    // holds.
                    if (isInAppStorage(file))
                    {
                        AppUtils.secureDelete(file);
                        Logger2.debug("Deleted jpeg: " + note2.getContentPath());
                        // If the file still exists after the first delete, its canonical form,
                        // with symbolic links resolved, is tried.
                        if (file.exists())
                        {
                            try
                            {
                                AppUtils.secureDelete(file.getCanonicalFile());
                            }
                            catch (IOException e)
                            {
                                Logger2.error(e.getMessage());
                            }
                        }
                    }

                    File thumbnailFile = new File(note2.getThumbnailPath());
                    if (thumbnailFile.exists() && isInAppStorage(thumbnailFile))
                    {
                        AppUtils.secureDelete(thumbnailFile);
                        Logger2.debug("Deleted thumbnail: " + note2.getThumbnailPath());
                    }

                }
                // Paths are cleared for every non-disabled note found, so the note no longer
                // points at deleted files.
                note2.setThumbnailPath("");
                note2.setContentPath("");
                DatabaseHelper.getNoteTable().update(note2);
                System.gc();
                Runtime.getRuntime().gc();
                // DeviceLabelEvent carries the note and the activity id.
                EventBus.getDefault().post(new DeviceLabelEvent(note2, activityId));
                EventBus.getDefault().post(new ActivityUpdatedEvent("", ""));
            }
        }

    }

    /**
     * Returns true only for files whose canonical path lies under the app's data directory or
     * under the parent of one of its external files directories; canonical paths resolve symbolic
     * links and .. before the check.
     */
    private static boolean isInAppStorage(File file)
    {
        try
        {
            Context context = ApplicationSingleton.getInstance().getApplicationContext();
            String path = file.getCanonicalPath();
            List<File> roots = new ArrayList<>();
            roots.add(new File(context.getApplicationInfo().dataDir));
            File[] externalDirs = context.getExternalFilesDirs(null);
            // getExternalFilesDirs can contain null entries for storage that is not available, and
            // those are skipped.
            if (externalDirs != null)
            {
                for (File dir : externalDirs)
                {
                    if (dir != null && dir.getParentFile() != null)
                    {
                        roots.add(dir.getParentFile());
                    }
                }
            }
            for (File root : roots)
            {
                String base = root.getCanonicalPath();
                // The separator is appended so a sibling with a longer name does not match: a root
                // of /data/app1 accepts /data/app1/x but not /data/app10/x, and the root itself
                // does not match.
                if (path.startsWith(base + File.separator))
                {
                    return true;
                }
            }
        }
        catch (IOException e)
        {
            // An IOException while resolving paths is logged and the file is treated as outside
            // app storage.
            Logger2.error(e.getMessage());
        }
        return false;
    }
}
