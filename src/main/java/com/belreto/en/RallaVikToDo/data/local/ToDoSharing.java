package com.belreto.en.RallaVikToDo.data.local;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.model.Action;
import com.belreto.en.RallaVikToDo.model.ActivityTag;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.model.DeviceToken;
import com.belreto.en.RallaVikToDo.model.ExternalLink;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.Note2;
import com.belreto.en.RallaVikToDo.model.Place;
import com.belreto.en.RallaVikToDo.model.Reminder;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.model.SyncInfo;
import com.belreto.en.RallaVikToDo.model.Tag2;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.ActivityLabelFormatter;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields, so the state carried between calls lives in the database
 * tables, AppPreferences and the chat manager singleton.
 */
public class ToDoSharing {

    public static void shareToDoMessage(String activityId, boolean dateChanged, String categoryID){

        JSONObject body = null;

        try{

            body = new JSONObject();

            // Checked before the activity is loaded, so an activity without a room row is never
            // read or serialized.
            if (!roomExists(activityId)) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            // These changes apply to the loaded object only, and this method writes nothing back
            // to the activity table. The push text and the Activity payload below both read the
            // modified values.
            activity.setCategoryID(categoryID);
            activity.setModuleID("DA280429-DDCA-4D9B-99BF-F8DA45533E15");
            activity.setActivityIsDetached(false);


            // Three listed category ids give type 17, two others give type 13, and any other id
            // gives type 1. For types 17 and 1 the dependent id is set to the new category, and
            // the current user name is appended on a new line: description "Buy milk" with user
            // name U becomes "Buy milk\nU". Type 13 leaves both untouched. categoryID must be
            // non-null, or equals throws a NullPointerException that the JSONException catch does
            // not handle.
            if(categoryID.equals("6A481324-BB99-4135-A892-DCB7BD14AF5D")||
                    categoryID.equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02")
                    ||categoryID.equals("46043A5C-C38E-4B98-B804-DC513538C0E4")){
                activity.setActivityType(17);
                activity.setDependentActivityID(activity.getCategoryID());
                activity.setDescriptionToShow(activity.getDescriptionToShow() + "\n" + ProfileManager.getInstance().getUserName());
            }else if(categoryID.equals("02AFAEAF-C858-44BB-B060-65997A5E9039")||
                    categoryID.equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")){
                activity.setActivityType(13);
            }else {
                activity.setActivityType(1);
                activity.setDependentActivityID(activity.getCategoryID());
                activity.setDescriptionToShow(activity.getDescriptionToShow() + "\n" + ProfileManager.getInstance().getUserName());
            }

            // Start and end are both set to the current time, so the sent activity spans no time.
            // Each call reads the clock separately, so the two millisecond values can differ by
            // the time between the calls.
            activity.setStartDate(DateHelper.formatUtcIso(new Date()));
            activity.setEndDate(DateHelper.formatUtcIso(new Date()));
            activity.setStartDateTimeIntervalSince1970(AppUtils.currentTimeMillis());
            activity.setEndDateTimeIntervalSince1970(AppUtils.currentTimeMillis());
            // Built after the mutations, so the push text reflects the forced type and the
            // appended description.
            body.put("PushNotificationMessage", ActivityLabelFormatter.formatActivityStatus(activity, dateChanged));
            body.put("Room", roomToJson(activity));
            body.put("Activity", activityToJson(activity, dateChanged));

            // A null or empty place list leaves the "Place" key out rather than sending an empty
            // array.
            List<Place> places = DatabaseHelper.getPlaceTable().getByActivityID(activity.getActivityID());
            if(places != null && places.size() > 0)
                body.put("Place", placesToJson(places));

            List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activity.getActivityID());
            if(sharedWithUsers != null && sharedWithUsers.size() > 0) {
                body.put("SharedWithUsers", sharedWithUsersToJson(activity, sharedWithUsers));
            }

            // sharedUsersSecurityToJson drops the current user's own row and rows without a
            // permission record, so this array can be shorter than SharedWithUsers.
            if(sharedWithUsers != null && sharedWithUsers.size() > 0)
                body.put("UsersSecurity", sharedUsersSecurityToJson(sharedWithUsers));

            // Reminders are included only when the activity has shared users, and the reminder
            // list itself is passed unchecked. A null list would make remindersToJson's loop
            // throw; that helper catches every Exception and returns an empty array.
            List<Reminder> reminders = DatabaseHelper.getReminderTable().getListReminders(activityId);
            if(sharedWithUsers != null && sharedWithUsers.size() > 0)
                body.put("Reminders", remindersToJson(reminders));

            // A JSONException from any put above, or from this call, lands in the catch below, so
            // a failing serialization step means no message is sent.
            XmppChatManager.getInstance().sendActivityMessage(activity, activity.getActivityID(), "todo.message", body, true);

        }catch(JSONException error){
            AppUtils.appendToLogFile("ShareDataLayer:sharedToDoMessage:JSONException: " + error.getMessage());
        }

    }

    public static void shareToDoActions(String activityId, List<Action> actions){

        JSONObject body = null;

        try{

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            if(actions == null || actions.size() < 1) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            body.put("PushNotificationMessage", ActivityLabelFormatter.formatActivityDirection(activityId, actions.get(0).getActionType()) );

            body.put("Room", roomToJson(activity));

            // A fresh UUID per call, so two action messages for the same activity never share an
            // id.
            String stanzaId = newStanzaId();

            body.put("Actions", actionsToJson(actions));

            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.actions", body, true);


        }catch(JSONException error){
            AppUtils.appendToLogFile("ShareDataLayer:shareToDoActions:JSONException: " + error.getMessage());
        }

    }

    /**
     * Asks the chat manager to leave the room identified by owner and activity UUID. Unlike the
     * senders, it does not consult the rooms table first.
     */
    public static void sendTodoNotice(String owner, String activityUUID){
        XmppChatManager.getInstance().leaveRoom(owner, activityUUID);
    }

    /**
     * Rebuilds the activity's chat room from its current share rows, with
     * ActivityShareOnRefreshListener receiving the outcome. It does not require an existing room
     * row, only a stored activity.
     */
    public static void sendSharedUsersRefresh(String activityID) {

        Activity activity = DatabaseHelper.getActivityTable().get(activityID);

        if (activity == null) return;

        activity.setCategoryID("B09E3D22-B5D7-4295-BF3E-0C40B0CA1E03");
        activity.setModuleID("DA280429-DDCA-4D9B-99BF-F8DA45533E15");

        List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activity.getActivityID());

        XmppChatManager.getInstance().createRoom(activity.getActivityID(), activity.getTitle(), DatabaseHelper.getSharedActivityTable().getJSONArray(sharedWithUsers), new ActivityShareOnRefreshListener());
    }

    /**
     * True when the rooms table has a row keyed by the activity id. Every direct sender in this
     * class uses it as a gate before building a body.
     */
    public static boolean roomExists(String activityID) {

        return DatabaseHelper.getRoomsTable().getRoomByID(activityID) != null;
    }

    public static void shareToDoUpdate(String activityId, boolean dateChanged) {

        JSONObject body = null;

        try {
            body = new JSONObject();

            if (!roomExists(activityId)) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            body.put("Activity", activityToJson(activity, dateChanged));
            body.put("PushNotificationMessage", ActivityLabelFormatter.formatActivityStatusById(activityId, dateChanged));
            body.put("Room", roomToJson(activity));

            String stanzaId = newStanzaId();

            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.update", body, true);

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareDataLayer:sharedToDoUpdate:JSONException: " + error.getMessage());
        }
    }

    /**
     * Builds the same body as shareToDoUpdate, but the Activity payload comes from the passed
     * object, so edits not yet in the activity table are sent. The push text is still produced
     * from the id alone. The null check precedes roomExists because the id is read from the
     * object.
     */
    public static void shareActivityUpdate(Activity activity, boolean dateChanged) {

        JSONObject body = null;

        try {
            body = new JSONObject();

            if (activity == null) return;

            if (!roomExists(activity.getActivityID())) return;

            body.put("Activity", activityToJson(activity, dateChanged));
            body.put("PushNotificationMessage", ActivityLabelFormatter.formatActivityStatusById(activity.getActivityID(), dateChanged));
            body.put("Room", roomToJson(activity));

            String stanzaId = newStanzaId();

            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.update", body, true);

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareDataLayer:sharedToDoUpdate:JSONException: " + error.getMessage());
        }
    }

    public static void shareToDoListItems(String activityId, List<Activity> activities, boolean dateChanged) {

        JSONObject body = null;

        try {

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            if (activities == null || activities.size() < 1) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            body.put("PushNotificationMessage", ActivityLabelFormatter.formatActivityWithState(activityId, activities.get(0), dateChanged));
            body.put("Room", roomToJson(activity));

            String stanzaId = newStanzaId();
            // The stanza id travels inside the payload as well as being passed as the message id.
            body.put("StanzaID", stanzaId);

            body.put("ToDoListItems", activitiesToJson(activities));

            List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);

            if(sharedWithUsers != null && sharedWithUsers.size() > 0) {
                // Built only when the activity has shared users. sharedPermissionsToJson writes
                // the first item's id as ActivityID in every entry.
                body.put("UsersSecurity", sharedPermissionsToJson(sharedWithUsers, activities.get(0).getActivityID()));
            }

            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.todolistitems", body, true);

        } catch(JSONException error) {
            AppUtils.appendToLogFile("ShareDataLayer:shareToDoListItems:JSONException: " + error.getMessage());
        }
    }

    public static void shareToDoNotes(String activityId, List<Note> notes) {

        JSONObject body = null;

        try {

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            if (notes == null || notes.size() < 1) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            body.put("PushNotificationMessage", ActivityLabelFormatter.formatTypedActivityLabel(activityId, notes.get(0)));

            body.put("Room", roomToJson(activity));

            String stanzaId = newStanzaId();
            body.put("StanzaID", stanzaId);

            body.put("Notes", notesToJson(notes));

            // Marking happens before the send, so the rows are updated even if sendActivityMessage
            // then throws.
            for (Note note : notes) {
                DatabaseHelper.getAcceptanceStatusSharedNoteTable().updateAcceptanceDeliveryInProgress(AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), stanzaId, note.getNoteId());
            }

            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.notes", body, true);

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareDataLayer:shareToDoNotes:JSONException: " + error.getMessage());
        }
    }

    public static void shareToDoInstantMessages(String activityId, List<DeliveryRecord> addresses) {

        JSONObject body = null;

        try {

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            if (addresses == null || addresses.size() < 1) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            for(DeliveryRecord deliveryRecord : addresses) {

                body.put("PushNotificationMessage", ActivityLabelFormatter.formatActivityAuthorTitle(activity, deliveryRecord));

                body.put("Room", roomToJson(activity));

                // Only the activity id is sent here, not the full activity serialization.
                body.put("Activity", activityIdToJson(activity.getActivityID()));

                String stanzaId = newStanzaId();
                body.put("StanzaID", stanzaId);

                body.put("SimpleMessage", deliveryRecord.getAddress().trim());

                // The acceptance row is keyed by the record's category id and is tagged with this
                // iteration's stanza id before the send.
                DatabaseHelper.getAcceptanceStatusSharedInstantMessagingTable().updateAcceptanceDeliveryInProgress(AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis(), stanzaId, deliveryRecord.getCategoryId());

                XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.simplemessage", body, true);
            }
        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareDataLayer:shareToDoInstantMessage:JSONException: " + error.getMessage());
        }
    }

    public static void shareToDoLists(String activityId, List<Category> categories) {

        JSONObject body = null;

        try {

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            if (categories == null || categories.size() < 1) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            body.put("PushNotificationMessage", ActivityLabelFormatter.formatActivityAttachment(activityId));

            body.put("Room", roomToJson(activity));

            String stanzaId = newStanzaId();

            body.put("ToDoList", categoriesToJson(categories));

            List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activityId);

            body.put("UsersSecurity", categorySharedToJson(sharedWithUsers, categories.get(0).getCategoryId()));

            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.todolist", body, true);

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareDataLayer:shareToDoLists:JSONException: " + error.getMessage());
        }
    }

    public static void shareToDoSharedUsersSecurity(String activityId, List<SharedActivity> sharedActivities) {

        JSONObject body = null;

        try {

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            if (sharedActivities == null || sharedActivities.size() < 1) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            body.put("Room", roomToJson(activity));

            if(sharedActivities != null && sharedActivities.size() > 0)
                body.put("UsersSecurity", sharedUsersSecurityToJson(sharedActivities));

            String stanzaId = newStanzaId();
            body.put("StanzaID", stanzaId);

            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.security", body, true);

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareDataLayer:shareToDoSharedWithUsers:JSONException: " + error.getMessage());
        }
    }

    public static void shareToDoSharedWithUsers(String activityId, List<SharedActivity> sharedActivities) {

        JSONObject body = null;

        try {

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            if (sharedActivities == null || sharedActivities.size() < 1) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            body.put("Activity", activityToJson(activity, false));

            body.put("SharedWithUsers", sharedWithUsersToJson(activity, sharedActivities));

            body.put("PushNotificationMessage", updatedActivityMessage(activity));

            body.put("Room", roomToJson(activity));

            String stanzaId = newStanzaId();

            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.sharedwithusers", body, true);

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareDataLayer:shareToDoSharedWithUsers:JSONException: " + error.getMessage());
        }
    }

    /**
     * Public entry point that delegates to shareStudentPickup.
     */
    public static void shareStudentAssignment(SyncInfo syncInfo, String activityID) {

        shareStudentPickup(syncInfo, activityID);
    }

    private static void shareStudentPickup(SyncInfo syncInfo, String activityID) {

        try {
            if (!roomExists(activityID)) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityID);

            if (activity == null) return;

            String pushMessage = "";

            // Every place entry is read, and each one costs a student lookup by its token before
            // the key comparison.
            List<DeviceToken> places = DatabaseHelper.getSchoolStudentPlaceTable().getAll();

            JSONArray arrPlaces = new JSONArray();
            JSONArray arrTeachers = new JSONArray();
            JSONArray arrStudents = new JSONArray();
            JSONObject jsonPlace;
            // The teacher and student objects are replaced after a failed entry, so fields it
            // already wrote do not carry over to the next attempt.
            JSONObject jsonTeacher = new JSONObject();
            JSONObject jsonStudent = new JSONObject();

            // Only the first entry matching the student is sent; a failing entry is logged and skipped
            for(DeviceToken place : places) {

                SyncInfo syncInfo1 = DatabaseHelper.getSchoolStudentTable().get(place.getToken());

                // Entries are matched on student key, so several place entries for one student are
                // tried in list order until one succeeds.
                if(!syncInfo1.getKey().equals(syncInfo.getKey())) {
                    continue;
                }

                // The pickup row is fetched again by student key, and its platform field is used
                // as the id of the main place.
                DeviceToken pickup = DatabaseHelper.getSchoolStudentPlaceTable().get(syncInfo1.getKey());

                Place place1 = DatabaseHelper.getPlaceTable().get(pickup.getPlatform());
                // The list starts empty; it collects every place whose anchor point is the main
                // place.
                List<Place> pickPlaces = new ArrayList<>();
                pickPlaces.clear();
                pickPlaces.addAll(DatabaseHelper.getPlaceTable().getAllByAnchorPoint(place1.getPlaceID()));

                // Array lengths are recorded before this entry writes anything, so the catch can
                // trim back exactly what this entry added. For example, if arrPlaces held 0 items,
                // two anchor places were added and the teacher lookup then threw, the catch
                // removes both and arrPlaces is back to 0.
                int placesCount = arrPlaces.length();
                int teachersCount = arrTeachers.length();
                int studentsCount = arrStudents.length();
                try {

                    // Anchor places go in first, then the main place, and only the main place
                    // carries the fixed CategoryID.
                    for(Place placeObject : pickPlaces) {

                        jsonPlace = new JSONObject();
                        jsonPlace.put("PlaceID", placeObject.getPlaceID());
                        jsonPlace.put("PlaceTypeID", placeObject.getPlaceTypeID());
                        jsonPlace.put("Name", placeObject.getName());
                        jsonPlace.put("FormattedAddress", placeObject.getFormattedAddress());
                        jsonPlace.put("Latitude", placeObject.getLatitude());
                        jsonPlace.put("Longitude", placeObject.getLongitude());
                        jsonPlace.put("Radius", placeObject.getRadius());
                        jsonPlace.put("AnchorPointID", placeObject.getAnchorPointID());

                        arrPlaces.put(jsonPlace);
                    }

                    jsonPlace = new JSONObject();
                    jsonPlace.put("PlaceID", place1.getPlaceID());
                    jsonPlace.put("PlaceTypeID", place1.getPlaceTypeID());
                    jsonPlace.put("Name", place1.getName());
                    jsonPlace.put("FormattedAddress", place1.getFormattedAddress());
                    jsonPlace.put("Latitude", place1.getLatitude());
                    jsonPlace.put("Longitude", place1.getLongitude());
                    jsonPlace.put("Radius", place1.getRadius());
                    jsonPlace.put("AnchorPointID", place1.getAnchorPointID());
                    jsonPlace.put("CategoryID", "4BB572DF-E485-4198-8362-A21863EE4BAD");

                    arrPlaces.put(jsonPlace);

                    // The teacher comes from a teacher-student link found by student key, and the
                    // link's url field is used as the teacher key.
                    ExternalLink extLink = DatabaseHelper.getSchoolTeacherStudentTable().getByID(syncInfo1.getKey());

                    Note2 noteTeacher = DatabaseHelper.getSchoolTeacherTable().get(extLink.getUrl());

                    // The teacher fields are read from a Note2 row: its title is sent as
                    // SchoolTeacherID, its description as UserID, its colour hex as TeacherName
                    // and its icon as TeacherDescription.
                    jsonTeacher.put("SchoolTeacherID", noteTeacher.getTitle());
                    jsonTeacher.put("UserID", noteTeacher.getDescription());
                    jsonTeacher.put("TeacherName", noteTeacher.getColorHex());
                    jsonTeacher.put("TeacherDescription", noteTeacher.getIcon());

                    arrTeachers.put(jsonTeacher);

                    // The student fields come from the passed syncInfo. Key, name and value become
                    // the student id, user id and name, created and updated values become the
                    // pickup window, and IsTemporary is always true. The shared teacher id and
                    // main place id link the student to the other two arrays.
                    jsonStudent.put("SchoolStudentID", syncInfo.getKey());
                    jsonStudent.put("UserID", syncInfo.getName());
                    jsonStudent.put("StudentName", syncInfo.getValue());
                    jsonStudent.put("IsTemporary", true);
                    jsonStudent.put("PickUpStartDate", syncInfo.getCreatedAt());
                    jsonStudent.put("PickUpEndDate", syncInfo.getUpdatedAt());
                    jsonStudent.put("SchoolTeacherID", noteTeacher.getTitle());
                    jsonStudent.put("PlaceID", place1.getPlaceID());
                    arrStudents.put(jsonStudent);

                    String dateCurrent = DateHelper.currentDateDisplay();

                    // Spanish text naming the student, today's display date and the main place. It
                    // is set only after every put has succeeded, and the scan then stops.
                    pushMessage = "Se te ha asignado a " + syncInfo.getValue() + " para que lo recojas el dia " + dateCurrent + " en " + place1.getName() ;
                    break;

                } catch (Exception e) {
                    // Any exception lands here, not only JSONException. The arrays are trimmed to
                    // their recorded lengths, and the teacher and student objects are replaced.
                    com.orhanobut.logger.Logger.e("Error: "+e.getMessage());
                    while (arrPlaces.length() > placesCount) arrPlaces.remove(arrPlaces.length() - 1);
                    while (arrTeachers.length() > teachersCount) arrTeachers.remove(arrTeachers.length() - 1);
                    while (arrStudents.length() > studentsCount) arrStudents.remove(arrStudents.length() - 1);
                    jsonTeacher = new JSONObject();
                    jsonStudent = new JSONObject();
                }

                // Reached only after a failed entry, because success breaks out and non-matching
                // entries skip ahead, so the push text stays empty here.
                pushMessage = "";
            }

            JSONObject body = new JSONObject();
            body.put("Places", arrPlaces);
            body.put("Teachers", arrTeachers);
            body.put("Students", arrStudents);

            body.put("PushNotificationMessage", pushMessage);
            com.orhanobut.logger.Logger.d("Valores: "+body.toString());
            com.orhanobut.logger.Logger.d("Valores msg: \n");
            // Sent whether or not an entry succeeded, with no check on the arrays.
            XmppChatManager.getInstance().sendActivityMessage(activity, AppUtils.randomLongId(), "todo.student.assignpicker", body, false);

        } catch (JSONException e) {
            e.printStackTrace();
            AppUtils.appendToLogFile("ShareBusinessLayer:getToDoListItemJSONArray:JSONException: " + e.getMessage());
        }
    }

    public static void shareUserRemoval(String activityId) {

        try {

            if (!roomExists(activityId)) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            String stanzaId = newStanzaId();

            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.user.remove", null, false);

        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    public static void shareAccountReservationUpdate(String activityId) {

        try {

            if (!roomExists(activityId)) return;

            XmppChatManager.getInstance().sendActivityMessage(null, activityId, "todo.update.accout.reservation", null, false);

        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    public static void shareNotesUpdate(String activityId, String noteId, boolean isDeleted) {

        JSONObject body = null;

        try {

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            if(!isDeleted)
                body.put("NotesUpdates", noteRefToJson(activityId, ProfileManager.getInstance().getUserJid().asEntityBareJidString(), noteId));
            else
                body.put("NotesUpdates", noteRefWithDisabledToJson(activityId, ProfileManager.getInstance().getUserJid().asEntityBareJidString(), noteId, isDeleted));

            body.put("PushNotificationMessage", updatedActivityMessage(activity));

            String stanzaId = newStanzaId();

            body.put("Room", roomToJson(activity));
            XmppChatManager.getInstance().sendActivityMessage(activity, stanzaId, "todo.notes.update", body, true);


        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    public static void sharePrintTicket(String activityId, String purchaseId, String placeId, String nameCard, String numberCard, String bomba, String infoCard) {

        JSONObject body = null;

        try {

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            body.put("PrintTPV", purchaseToJson(activityId, ProfileManager.getInstance().getUserJid().asEntityBareJidString(), purchaseId, placeId, nameCard, numberCard, bomba, infoCard));
            // The whole body string goes into the record's third constructor argument. The record
            // is inserted before the send, so it remains even if the send throws.
            ActivityExtraData activityExtraData = new ActivityExtraData("", activityId, body.toString(), "", "", "", "", false, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
            DatabaseHelper.getActivityExtraDataTable().insert(activityExtraData);

            XmppChatManager.getInstance().sendActivityMessage(null, activityId, "todo.print", body, false);

        } catch (JSONException e) {
            com.orhanobut.logger.Logger.e(e.getMessage());
        }
    }

    /**
     * A random UUID string from AppUtils. It serves as the message id and, where a sender adds it,
     * as the StanzaID body field.
     */
    private static String newStanzaId() {

        return AppUtils.randomUuid();
    }

    /**
     * Spanish "activity updated" text built from the trimmed title: title " Groceries " gives "La
     * actividad 'Groceries' se ha actualizado.".
     */
    private static String updatedActivityMessage(Activity activity) {

        return String.format("La actividad '%1$s' se ha actualizado.", activity.getTitle().trim());
    }

    /**
     * Room descriptor used by the room messages: the activity title as RoomName and its id as
     * RoomID. A put failure is only logged and the partly filled object is returned, so callers
     * never see the exception.
     */
    private static JSONObject roomToJson(Activity activity) {

        JSONObject body = new JSONObject();

        try{
            body.put("RoomName", activity.getTitle());
            body.put("RoomID", activity.getActivityID());
        }catch(JSONException error){
            AppUtils.appendToLogFile("ShareBusinessLayer:getRoomJSONObject:JSONException: " + error.getMessage());
        }

        return body;
    }

    /**
     * Wraps just the activity id; the instant-message sender uses it in place of the full activity
     * payload.
     */
    private static JSONObject activityIdToJson(String activityID){

        JSONObject body = new JSONObject();

        try{
            body.put("ActivityID", activityID);
        }catch(JSONException error){
            AppUtils.appendToLogFile("ShareBusinessLayer:getActivityJSONObject(activityID):JSONException: " + error.getMessage());
        }

        return body;
    }

    /**
     * Builds one object per category with its activity id, description, id, name and type. A
     * failing put is logged and the objects built so far are returned, so the array can be shorter
     * than the list.
     */
    private static JSONArray categoriesToJson(List<Category> categories) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {
            for (Category category : categories) {
                body = new JSONObject();
                body.put("ActivityID", category.getActivityId());
                body.put("Description", category.getDescription());
                body.put("CategoryID", category.getCategoryId());
                body.put("Name", category.getName());
                body.put("ActivityType", category.getActivityType());
                jsonArray.put(body);
            }

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareBusinessLayer:getToDoListJSONArray:JSONException: " + error.getMessage());
        }

        return jsonArray;
    }

    /**
     * Serializes list items, including their hierarchy fields: depth, path index, numerical
     * mapping, root flag, dependent and previous ids. The five extra-data values are added only
     * when an extra-data row exists for the item. A failing put ends the loop and returns the
     * items already added.
     */
    private static JSONArray activitiesToJson(List<Activity> activities) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {
            for(Activity todo : activities) {

                body = new JSONObject();

                body.put("ActivityID", todo.getActivityID());
                body.put("UserID", todo.getUserID());
                body.put("IsDisabled", todo.isDisabled());
                body.put("ModuleID", todo.getModuleID());
                body.put("CategoryID", todo.getCategoryID());
                body.put("Title", todo.getTitle());
                body.put("ActivityType", todo.getActivityType());
                body.put("IsCompleted", todo.isCompleted());
                body.put("CompletitionDate", todo.getCompletitionDate());
                body.put("Depth", todo.getDepth());
                body.put("ExtraFlags", todo.getExtraFlags());
                body.put("NeedIndex", todo.isNeedIndex());

                body.put("DependentActivityID", todo.getDependentActivityID());
                body.put("PreviousActivityID", todo.getPreviousActivityID());

                body.put("NumericalMapping", todo.getNumericalMapping());
                body.put("PathIndex", todo.getPathIndex());
                body.put("IsRoot", todo.isRoot());

                // Looked up per item, so a list of n items makes n extra-data reads.
                ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(todo.getActivityID());

                if(activityExtraData != null) {

                    body.put("ActivityExtraData1", AppUtils.nullIfEmpty(activityExtraData.getExtraData1()));
                    body.put("ActivityExtraData2", AppUtils.nullIfEmpty(activityExtraData.getExtraData2()));
                    body.put("ActivityExtraData3", AppUtils.nullIfEmpty(activityExtraData.getExtraData3()));
                    body.put("ActivityExtraData4", AppUtils.nullIfEmpty(activityExtraData.getExtraData4()));
                    body.put("ActivityExtraData5", AppUtils.nullIfEmpty(activityExtraData.getExtraData5()));
                }

                jsonArray.put(body);
            }

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareBusinessLayer:getToDoListItemJSONArray:JSONException: " + error.getMessage());
        }

        return jsonArray;
    }

    /**
     * Builds one object per action with location, address, type, id, timestamp and creator. Errors
     * are handled as in the other array builders: logged, with the partial array returned.
     */
    private static JSONArray actionsToJson(List<Action> actions) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {
            for(Action action : actions) {

                body = new JSONObject();

                body.put("ActivityID", action.getActivityID());
                body.put("UserID", action.getUserID());
                body.put("ActionType", action.getActionType());
                body.put("Latitude", action.getLatitude());
                body.put("Longitude", action.getLongitude());
                body.put("FormattedAddress", AppUtils.nullIfEmpty(action.getFormattedAddress()));
                body.put("ActionID", action.getActionID());
				body.put("TimeStamp", action.getTimeStamp());
				body.put("CreatedBy", action.getCreatedBy());

                jsonArray.put(body);
            }

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareBusinessLayer:getActionsJSONArray:JSONException: " + error.getMessage());
        }

        return jsonArray;
    }

    /**
     * Returns a one-element array holding a note reference. On a JSONException the stack trace is
     * printed, and the array may come back empty.
     */
    public static JSONArray noteRefToJson(String activityID,
                                        String userID, String noteID) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {

            body = new JSONObject();

            body.put("ActivityID", activityID);
            body.put("UserID", userID);
            body.put("NoteID", noteID);


            jsonArray.put(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Builds the same reference shape as noteRefToJson plus IsDisabled. shareNotesUpdate calls it
     * only when the note is deleted, so the flag it receives there is always true.
     */
    public static JSONArray noteRefWithDisabledToJson(String activityID,
                                           String userID, String noteID, boolean disabled) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {

            body = new JSONObject();

            body.put("ActivityID", activityID);
            body.put("UserID", userID);
            body.put("NoteID", noteID);
            body.put("IsDisabled", disabled);

            jsonArray.put(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Wraps the purchase, place and card fields in a one-element array under exactly these keys,
     * including the lower-case ones. If a put fails, the stack trace is printed and the empty
     * array is returned.
     */
    public static JSONArray purchaseToJson(String activityID,
                                           String userID, String purchaseId, String placeId,
                                            String nameCard, String numberCard, String bomba, String infoCard) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {

            body = new JSONObject();

            body.put("ActivityID", activityID);
            body.put("UserID", userID);
            body.put("purchaseId", purchaseId);
            body.put("placeId", placeId);
            body.put("nameCard", nameCard);
            body.put("numberCard", numberCard);
            body.put("bomba", bomba);
            body.put("infoCard", infoCard);

            jsonArray.put(body);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Picks dispatcher or school routing data by the activity's category id, or returns null so
     * the caller leaves DispatcherInfo out. Four categories send DispatcherUUID from the stored
     * place incident id. Two school categories, plus a third only when the session allows pickup,
     * send the school place id and a nested SchoolGroupInfo with the group id. One further
     * category sends the stored place dispatcher id when it is non-empty; every other category
     * gives null.
     */
    private static JSONObject dispatcherInfoToJson(Activity activity) {

        JSONObject body = new JSONObject();

        try{

            // The category id must be non-null, since each branch calls equals on it.
            if(activity.getCategoryID().equals("6A838334-757E-4420-83BD-FF084545601E") ||
             activity.getCategoryID().equals("7D9DE491-7ECE-4FDE-B0F4-DF906E4C2F2F") ){
                body.put("DispatcherUUID", AppPreferences.getPlaceIncidentId());
            }else if(activity.getCategoryID().equals("14178325-9E4E-4251-ADE9-1922872E89F0")){
                body.put("DispatcherUUID", AppPreferences.getPlaceIncidentId());
            }else if(activity.getCategoryID().equals("6A481324-BB99-4135-A892-DCB7BD14AF5D") ||
              activity.getCategoryID().equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02")||
              (ProfileManager.getInstance().getSession().isPickUpAllowed() &&  activity.getCategoryID().equals("B0A8BE96-A392-4CCE-9B43-645AD7103524"))){
                // putOpt with a non-null object behaves like put; the nested object holds only
                // GroupID.
                body.put("PlaceID", AppPreferences.getPlaceSchoolId());
                JSONObject jsonSchoolGroupInfo = new JSONObject();
                jsonSchoolGroupInfo.put("GroupID", AppPreferences.getGroupSchoolId());
                body.putOpt("SchoolGroupInfo", jsonSchoolGroupInfo);
            }else if(activity.getCategoryID().equals("32EC79A3-3EBA-47F9-94B5-C0DACE267C5D")) {

                body.put("DispatcherUUID", AppPreferences.getPlaceIncidentId());

            }else if(activity.getCategoryID().equals("90539B77-3DE7-4201-9221-F274DB8D3E20")){
                // After one call with a non-empty value clears the preference, a second call for
                // this category returns null until the preference is set again.
                if(!AppPreferences.getPlaceDispatcherId().isEmpty()){
                    body.put("DispatcherUUID", AppPreferences.getPlaceDispatcherId());

                    // The dispatcher id is sent only once
                    AppPreferences.setPlaceDispatcherId("");
                }else{
                    // Null here, as in the final else, tells the caller to omit DispatcherInfo
                    // entirely.
                    body = null;
                }
            }else{
                body = null;
            }

        }catch(JSONException error){
            AppUtils.appendToLogFile("ShareBusinessLayer:getActivityJSONObject:JSONException: " + error.getMessage());
        }

        return body;
    }

    /**
     * Builds the full activity payload: identity, channel, text, schedule, status and type fields,
     * plus the caller's DateHasChanged flag. The five extra-data values are added when an
     * extra-data row exists. The object is returned partly filled if a put fails, because the
     * exception is only logged.
     */
    private static JSONObject activityToJson(Activity activity, boolean dateHasChanged) {

        JSONObject body = new JSONObject();

        try{
            body.put("ActivityID", activity.getActivityID());
            body.put("CategoryID", activity.getCategoryID());
            body.put("DependentActivityID", AppUtils.nullIfEmpty(activity.getDependentActivityID()));
            body.put("ModuleID", activity.getModuleID());
            body.put("InternalModuleID", AppUtils.nullIfEmpty(activity.getInternalModuleID()));
            body.put("UserID", activity.getUserID());
            body.put("ChannelID", activity.getChannelID());
            body.put("ChannelName", activity.getChannelName());

            body.put("Title", activity.getTitle());
            body.put("TextNotes", activity.getTextNotes());
            body.put("DescriptionToShow", activity.getDescriptionToShow());
            body.put("AllDay", activity.isAllDay());

            body.put("StartDate", activity.getStartDate());
            body.put("EndDate", activity.getEndDate());
            body.put("Duration", activity.getDuration());

            body.put("Priority", activity.getPriority());
            body.put("Alert",  activity.getAlert());
            body.put("ActivityType", activity.getActivityType());
            body.put("ActivityTypeString", activity.getActivityTypeString());
            body.put("IsCompleted", activity.isCompleted());
            body.put("CompletitionDate", AppUtils.nullIfEmpty(activity.getCompletitionDate()));
            body.put("IsDisabled", activity.isDisabled());
            body.put("KeepTracking", activity.isKeepTracking());
            // Taken from the argument rather than the activity, so the same stored activity can be
            // sent with either flag.
            body.put("DateHasChanged", dateHasChanged);

            body.put("DependentActivityID", AppUtils.nullIfEmpty(activity.getDependentActivityID()));

            ActivityExtraData activityExtraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activity.getActivityID());

            if(activityExtraData != null) {
                body.put("ActivityExtraData1", AppUtils.nullIfEmpty(activityExtraData.getExtraData1()));
                body.put("ActivityExtraData2", AppUtils.nullIfEmpty(activityExtraData.getExtraData2()));
                body.put("ActivityExtraData3", AppUtils.nullIfEmpty(activityExtraData.getExtraData3()));
                body.put("ActivityExtraData4", AppUtils.nullIfEmpty(activityExtraData.getExtraData4()));
                body.put("ActivityExtraData5", AppUtils.nullIfEmpty(activityExtraData.getExtraData5()));
            }

        }catch(JSONException error){
            AppUtils.appendToLogFile("ShareBusinessLayer:getActivityJSONObject:JSONException: " + error.getMessage());
        }
        return body;
    }

    /**
     * Builds one object per reminder. Unlike the builders that catch only JSONException, it
     * catches every Exception, so a null list or null element yields the objects built so far
     * instead of propagating.
     */
    private static JSONArray remindersToJson(List<Reminder> reminders) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {

            for(Reminder reminder : reminders) {

                body = new JSONObject();

                body.put("Date", reminder.getDate());
                body.put("ReminderID", reminder.getReminderId());
                body.put("ActivityID", reminder.getActivityId());
                body.put("RepetitionInterval", reminder.getRepetitionInterval());
                body.put("DescriptionToShow", reminder.getDescriptionToShow());
                body.put("UserID", reminder.getUserId());
                body.put("ReminderWithSound", reminder.isReminderWithSound());
                body.put("Title", reminder.getTitle());
                body.put("RepetitionInterval", reminder.getRepetitionInterval());

                jsonArray.put(body);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Wraps one tag's id and name in a one-element array; shareToDoMessageWithTags passes only the
     * single tag reached through the activity's tag link.
     */
    private static JSONArray tagToJson(Tag2 tag) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {
            body = new JSONObject();
            body.put("TagID", tag.getTagID());
            body.put("TagName", tag.getName());

            jsonArray.put(body);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return jsonArray;
    }

    /**
     * Builds one object per share row and copies the activity's type and title into each, so every
     * entry stands on its own. A failing put ends the loop and returns the entries built so far.
     */
    private static JSONArray sharedWithUsersToJson(Activity activity, List<SharedActivity> sharedWithUsers) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {

            for(SharedActivity sharedActivity : sharedWithUsers) {

                body = new JSONObject();

                body.put("SharedActivityID", sharedActivity.getSharedActivityId());

                body.put("ActivityID", sharedActivity.getActivityId());
                body.put("AssigningUserID", sharedActivity.getAssigningUserId());
                body.put("AssigningUserFullName", sharedActivity.getAssigningUserFullName());
                body.put("AssignedUserID", sharedActivity.getAssignedUserId());
                body.put("AssignedUserFullName", sharedActivity.getAssignedUserFullName());
                body.put("RequestConfirmation", sharedActivity.isRequestConfirmation());
                body.put("RecipientTypeID", sharedActivity.getRecipientTypeId());
                body.put("ActivityType", activity.getActivityType());
                body.put("ActivityTitle", activity.getTitle());
                body.put("CanShow", sharedActivity.canShow());
                body.put("CanDelete", sharedActivity.canDelete());
                // Only an acceptance of 9999 is forwarded as is; any other value is sent as -1
                body.put("Acceptance", (sharedActivity.getAcceptance() != 9999 ? -1 : sharedActivity.getAcceptance()));

                jsonArray.put(body);
            }

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareBusinessLayer:getSharedWithUsersJSONArray:JSONException: " + error.getMessage());
        }

        return jsonArray;
    }

    /**
     * Collects permission masks for each share row except the current user's own, looked up by the
     * row's share id and activity id; rows with no permission record are skipped. For example,
     * three shares where one is the current user and one has no permission row produce a one-entry
     * array.
     */
    private static JSONArray sharedUsersSecurityToJson(List<SharedActivity> sharedWithUsers) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {

            for(SharedActivity sharedActivity : sharedWithUsers) {

                body = new JSONObject();

                // An exact string match against the current user's bare JID decides which row is
                // skipped.
                if(sharedActivity.getAssignedUserId().equals(ProfileManager.getInstance().getUserJid().asEntityBareJidString()))
                    continue;

                SharedPermission sharedPermission = DatabaseHelper.getSharedPermissionTable().getBySharedID(sharedActivity.getSharedActivityId(), sharedActivity.getActivityId());

                if(sharedPermission == null)
                    continue;

                body.put("ActivityID", sharedActivity.getActivityId());
                body.put("SharedActivityID", sharedActivity.getSharedActivityId());
                body.put("AssignedUserID", sharedActivity.getAssignedUserId());
                body.put("SharedPermissionID", sharedPermission.getSharedPermissionID());
                body.put("ThirdLevelPermissionMask", sharedPermission.getThirdLevelPermissionMask());
                body.put("FirstLevelPermissionMask", sharedPermission.getFirstLevelPermissionMask());
                body.put("SecondLevelPermissionMask", sharedPermission.getSecondLevelPermissionMask());


                jsonArray.put(body);
            }

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareBusinessLayer:getActionsJSONArray:JSONException: " + error.getMessage());
        }

        return jsonArray;
    }

    /**
     * Uses the same filtering and fields as sharedUsersSecurityToJson. The permission lookup and
     * the ActivityID written use the activityID argument instead of each row's own activity id;
     * shareToDoListItems passes the first list item's id.
     */
    private static JSONArray sharedPermissionsToJson(List<SharedActivity> sharedUsers, String activityID) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {

            for(SharedActivity sharedActivity : sharedUsers) {

                body = new JSONObject();

                if(sharedActivity.getAssignedUserId().equals(ProfileManager.getInstance().getUserJid().asEntityBareJidString()))
                    continue;

                SharedPermission sharedPermission = DatabaseHelper.getSharedPermissionTable().getBySharedID(sharedActivity.getSharedActivityId(), activityID);

                if(sharedPermission == null)
                    continue;

                body.put("ActivityID", activityID);
                body.put("SharedActivityID", sharedActivity.getSharedActivityId());
                body.put("AssignedUserID", sharedActivity.getAssignedUserId());
                body.put("SharedPermissionID", sharedPermission.getSharedPermissionID());
                body.put("ThirdLevelPermissionMask", sharedPermission.getThirdLevelPermissionMask());
                body.put("FirstLevelPermissionMask", sharedPermission.getFirstLevelPermissionMask());
                body.put("SecondLevelPermissionMask", sharedPermission.getSecondLevelPermissionMask());

                jsonArray.put(body);
            }

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareBusinessLayer:getActionsJSONArray:JSONException: " + error.getMessage());
        }

        return jsonArray;
    }

    /**
     * Builds category-level permissions. For each share row other than the current user's, the
     * permission is found by category id and share id. Entries send ActivityID as an empty string,
     * take SharedActivityID from the permission row, and carry the third and fourth level masks
     * rather than the first to third.
     */
    private static JSONArray categorySharedToJson(List<SharedActivity> sharedUsers, String categoryID) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {

            for(SharedActivity sharedActivity : sharedUsers) {

                body = new JSONObject();

                if(sharedActivity.getAssignedUserId().equals(ProfileManager.getInstance().getUserJid().asEntityBareJidString()))
                    continue;

                SharedPermission sharedPermission = DatabaseHelper.getSharedPermissionTable().getCategoryID(categoryID, sharedActivity.getSharedActivityId());

                if(sharedPermission == null)
                    continue;

                body.put("CategoryID", sharedPermission.getCategoryID());
                body.put("ActivityID", "");
                body.put("SharedActivityID", sharedPermission.getSharedActivityID());
                body.put("SharedPermissionID", sharedPermission.getSharedPermissionID());
                body.put("ThirdLevelPermissionMask", sharedPermission.getThirdLevelPermissionMask());
                body.put("FourthLevelPermissionMask", sharedPermission.getFourthLevelPermissionMask());

                jsonArray.put(body);
            }

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareBusinessLayer:getActionsJSONArray:JSONException: " + error.getMessage());
        }

        return jsonArray;
    }

    /**
     * Builds one object per note. ContentPath is added only for one note type id, and
     * GlobalDeliveryStatus is always -1. The note type id must be non-null, because equals is
     * called on it.
     */
    private static JSONArray notesToJson(List<Note> notes) {

        JSONArray jsonArray = new JSONArray();
        JSONObject body;

        try {

            for(Note note : notes) {

                body = new JSONObject();

                body.put("NoteID", note.getNoteId());
                body.put("ActivityID", note.getActivityId());
                body.put("UserID", note.getUserId());
                body.put("Synced", note.isSynced());
                body.put("CreatedBy", note.getCreatedBy());
                if(note.getNoteTypeId().equals("C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D"))
                {
                    body.put("ContentPath", note.getContentPath());
                }
                body.put("RemoteThumbnailID", AppUtils.nullIfEmpty(note.getRemoteThumbnailId()));
                body.put("NoteTypeID", note.getNoteTypeId());
                body.put("RemoteContentID", note.getRemoteContentId());
                body.put("IsDisabled", note.isDisabled());

                body.put("Longitude", note.getLongitude());
                body.put("Latitude", note.getLatitude());

                body.put("GlobalDeliveryStatus", -1);

                jsonArray.put(body);
            }

        } catch (JSONException error) {
            AppUtils.appendToLogFile("ShareBusinessLayer:getNotesJSONArray:JSONException: " + error.getMessage());
        }

        return jsonArray;
    }

    /**
     * Leaves each place's JSON shape to Place.getJSONObject, so the keys sent match whatever that
     * method builds, and no JSONException is handled here.
     */
    private static JSONArray placesToJson(List<Place> places) {

        JSONArray jsonArray = new JSONArray();

        Iterator<Place> iterator = places.iterator();

        while(iterator.hasNext()) {

            Place place = iterator.next();

            JSONObject object = place.getJSONObject();

            jsonArray.put(object);
        }

        return jsonArray;
    }

    public static void shareToDoMessageWithTags(String activityId, boolean dateChanged){

        JSONObject body = null;

        try{

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            body.put("PushNotificationMessage", ActivityLabelFormatter.formatActivityStatusById(activityId, dateChanged));
            body.put("Room", roomToJson(activity));
            body.put("Activity", activityToJson(activity, dateChanged));

            List<Place> places = DatabaseHelper.getPlaceTable().getByActivityID(activity.getActivityID());
            if(places != null && places.size() > 0)
                body.put("Place", placesToJson(places));

            List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activity.getActivityID());
            if(sharedWithUsers != null && sharedWithUsers.size() > 0) {
                body.put("SharedWithUsers", sharedWithUsersToJson(activity, sharedWithUsers));
            }

            if(sharedWithUsers != null && sharedWithUsers.size() > 0)
                body.put("UsersSecurity", sharedUsersSecurityToJson(sharedWithUsers));

            List<Reminder> reminders = DatabaseHelper.getReminderTable().getListReminders(activityId);
            if(sharedWithUsers != null && sharedWithUsers.size() > 0)
                body.put("Reminders", remindersToJson(reminders));

            // Called on every send, so for the category that consumes the stored dispatcher id,
            // the preference is cleared here even if the later send throws.
            JSONObject dispatcherInfo = dispatcherInfoToJson(activity);

            if (dispatcherInfo != null)
                body.putOpt("DispatcherInfo", dispatcherInfo);

            // When there is no tag link, or the link has no matching tag row, Tags is left out.
            ActivityTag actionTag = DatabaseHelper.getActivityTagTable().get(activityId);

            if(actionTag != null) {

                Tag2 tag = DatabaseHelper.getTagTable().get(actionTag.getTagId());

                if(tag != null) {
                    body.put("Tags", tagToJson(tag));
                }
            }

            XmppChatManager.getInstance().sendActivityMessage(activity, activity.getActivityID(), "todo.message", body, true);

        }catch(JSONException error){
            AppUtils.appendToLogFile("ShareDataLayer:sharedToDoMessage:JSONException: " + error.getMessage());
        }

    }

    /**
     * Works like shareToDoMessage, except the start date is the caller's actualStartDate while the
     * end date is still the current time. Both millisecond interval fields are still set to now.
     */
    public static void shareToDoMessageWithDates(String activityId, boolean dateChanged, String categoryID, String actualStartDate){

        JSONObject body = null;

        try{

            body = new JSONObject();

            if (!roomExists(activityId)) return;

            Activity activity = DatabaseHelper.getActivityTable().get(activityId);

            if (activity == null) return;

            activity.setCategoryID(categoryID);
            activity.setModuleID("DA280429-DDCA-4D9B-99BF-F8DA45533E15");
            activity.setActivityIsDetached(false);


            if(categoryID.equals("6A481324-BB99-4135-A892-DCB7BD14AF5D")||
                    categoryID.equals("D67DA6B4-F10B-463D-86FD-0E952CFDDA02")
                    ||categoryID.equals("46043A5C-C38E-4B98-B804-DC513538C0E4")){
                activity.setActivityType(17);
                activity.setDependentActivityID(activity.getCategoryID());
                activity.setDescriptionToShow(activity.getDescriptionToShow() + "\n" + ProfileManager.getInstance().getUserName());
            }else if(categoryID.equals("02AFAEAF-C858-44BB-B060-65997A5E9039")||
                    categoryID.equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1")){
                activity.setActivityType(13);
            }else {
                activity.setActivityType(1);
                activity.setDependentActivityID(activity.getCategoryID());
                activity.setDescriptionToShow(activity.getDescriptionToShow() + "\n" + ProfileManager.getInstance().getUserName());
            }

            // The receiver sees this string exactly as passed, next to an end date produced by
            // DateHelper.formatUtcIso.
            activity.setStartDate(actualStartDate);
            activity.setEndDate(DateHelper.formatUtcIso(new Date()));
            activity.setStartDateTimeIntervalSince1970(AppUtils.currentTimeMillis());
            activity.setEndDateTimeIntervalSince1970(AppUtils.currentTimeMillis());
            body.put("PushNotificationMessage", ActivityLabelFormatter.formatActivityStatus(activity, dateChanged));
            body.put("Room", roomToJson(activity));
            body.put("Activity", activityToJson(activity, dateChanged));

            List<Place> places = DatabaseHelper.getPlaceTable().getByActivityID(activity.getActivityID());
            if(places != null && places.size() > 0)
                body.put("Place", placesToJson(places));

            List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activity.getActivityID());
            if(sharedWithUsers != null && sharedWithUsers.size() > 0) {
                body.put("SharedWithUsers", sharedWithUsersToJson(activity, sharedWithUsers));
            }

            if(sharedWithUsers != null && sharedWithUsers.size() > 0)
                body.put("UsersSecurity", sharedUsersSecurityToJson(sharedWithUsers));

            List<Reminder> reminders = DatabaseHelper.getReminderTable().getListReminders(activityId);
            if(sharedWithUsers != null && sharedWithUsers.size() > 0)
                body.put("Reminders", remindersToJson(reminders));

            XmppChatManager.getInstance().sendActivityMessage(activity, activity.getActivityID(), "todo.message", body, true);

        }catch(JSONException error){
            AppUtils.appendToLogFile("ShareDataLayer:sharedToDoMessage:JSONException: " + error.getMessage());
        }

    }

    /**
     * Creates the activity's room with its current share rows and hands message to
     * ActivityShareWithScopeListener. Nothing happens when the activity is missing or has no
     * shared users.
     */
    public static void shareSharedUsersWithTag(String activityId, String message) {

        Activity activity = DatabaseHelper.getActivityTable().get(activityId);

        if (activity == null) return;

        List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activity.getActivityID());

        if(sharedWithUsers != null && sharedWithUsers.size() > 0)
            XmppChatManager.getInstance().createRoom(activity.getActivityID(), activity.getTitle(), DatabaseHelper.getSharedActivityTable().getJSONArray(sharedWithUsers), new ActivityShareWithScopeListener(message));
    }

    /**
     * Performs the same room creation, with ActivityShareWithScopeTypeListener carrying the place
     * incident id and the source.
     */
    public static void shareSharedUsersWithCallback(String activityId, String placeIncidentId, String source) {

        Activity activity = DatabaseHelper.getActivityTable().get(activityId);

        if (activity == null) return;

        List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activity.getActivityID());

        if(sharedWithUsers != null && sharedWithUsers.size() > 0)
            XmppChatManager.getInstance().createRoom(activity.getActivityID(), activity.getTitle(), DatabaseHelper.getSharedActivityTable().getJSONArray(sharedWithUsers), new ActivityShareWithScopeTypeListener(placeIncidentId, source));
    }

    /**
     * Performs the same room creation with ActivityShareListener, but requires more than one
     * shared user. A single share, which shareToDoActivity would accept, creates no room here.
     */
    public static void requestSharedUsersSync(String activityId) {

        Activity activity = DatabaseHelper.getActivityTable().get(activityId);

        if (activity == null) return;

        List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activity.getActivityID());

        if(sharedWithUsers != null && sharedWithUsers.size() > 1)
            XmppChatManager.getInstance().createRoom(activity.getActivityID(), activity.getTitle(), DatabaseHelper.getSharedActivityTable().getJSONArray(sharedWithUsers), new ActivityShareListener());
    }

    /**
     * Opens the chat room of a newly shared activity with its shared users; once created, the room
     * receives the activity with its notes, actions and lists.
     */
    public static void shareToDoActivity(String activityId) {

        // No rooms-table check is made, because this path creates the room; an activity with no
        // shared users gets no room.
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);

        if (activity == null) return;

        List<SharedActivity> sharedWithUsers = DatabaseHelper.getSharedActivityTable().getAllByActivityID(activity.getActivityID());

        if(sharedWithUsers != null && sharedWithUsers.size() > 0)
            XmppChatManager.getInstance().createRoom(activity.getActivityID(), activity.getTitle(), DatabaseHelper.getSharedActivityTable().getJSONArray(sharedWithUsers), new ActivityShareListener());
    }

    /**
     * Disables the share rows that match the activity and the assigned user. The user is removed
     * from the room only when at least one row changed, so an id with no matching rows triggers no
     * kick.
     */
    public static void disableAssignedUser(String activityId, String assignedUserId) {

        int disabledCount = DatabaseHelper.getSharedActivityTable().disableByActivityIDAndAssignedUserID(activityId, assignedUserId);

        if(disabledCount > 0)
            XmppChatManager.getInstance().kickUser(assignedUserId, activityId);
    }

}
