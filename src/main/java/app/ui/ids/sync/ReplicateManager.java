package app.ui.ids.sync;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityAction;
import com.belreto.en.RallaVikToDo.replicate.model.ActivityNameReplicate;
import com.belreto.en.RallaVikToDo.replicate.model.CategoryReplicate;
import com.belreto.en.RallaVikToDo.replicate.model.PolygonPlaceRecord;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateActivity;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateExtradata;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateNote;

import java.util.List;

public class ReplicateManager {

    /**
     * The activity must exist locally with a non-null category ID, because the lookup result is
     * dereferenced directly here and in each sender.
     */
    public static void replicateActivity(String activityId){
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")){
            sendActivity(activityId);
            List<ReplicateNote> replicateNoteList = DatabaseHelper.getNoteTable().getReplicateNoteByActivityID(activityId);
            sendNotes(replicateNoteList, activityId);
            sendExtradata(activityId);
            List<ActivityAction> actionRecordList = DatabaseHelper.getActionTable().getActionReplicate(activityId);
            sendRallavikActions(actionRecordList, activityId);
            List<CategoryReplicate> categoryReplicateList = DatabaseHelper.getCategoryTable().getCategoryReplicate(activityId);
            sendCategories(categoryReplicateList, activityId);
            // Only the first category's ID drives the batch send. For example, if two categories
            // come back, only activities in the first are re-sent; an empty list sends no batch.
            if (categoryReplicateList.size()  > 0){
                // sendActivitiesByCategory applies no room or category check, so every activity
                // the table returns for that category is sent.
                sendActivitiesByCategory(categoryReplicateList.get(0).getCategoryId());
            }
        }
    }

    public static void sendActivity(String activityId){
        // Without a room for this activity, the method returns silently and starts no thread.
        if (!ToDoSharing.roomExists(activityId)){
            return;
        }
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")){
            ReplicateActivity replicateActivity = DatabaseHelper.getActivityTable().getReplicateActivtiy(activityId);
            new ActivitySyncThread(replicateActivity).start();
            sendExtradata(activityId);
        }
    }

    public static void sendActivitiesByCategory(String categoryId){
        List<ReplicateActivity> activityInfoList = DatabaseHelper.getActivityTable().getReplicateActivtiyByCategoryId(categoryId);
        for (ReplicateActivity activity : activityInfoList){
            new ActivityBatchSyncThread(activity).start();
        }
    }

    private static void sendExtradata(String activityId){
        if (!ToDoSharing.roomExists(activityId)){
            return;
        }
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")){
            ReplicateExtradata extradata = DatabaseHelper.getActivityExtraDataTable().getReplicateExtradata(activityId);
            new ExtradataSyncThread(extradata).start();
        }
    }

    /**
     * The room and category checks apply to the activity, not to each note. If they pass, every
     * note in the caller's list gets its own thread.
     */
    public static void sendNotes(List<ReplicateNote> replicateNoteList, String activityId){
        if (!ToDoSharing.roomExists(activityId)){
            return;
        }
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")){
            for (ReplicateNote note : replicateNoteList){
                new NoteSyncThread(note).start();
            }
        }
    }

    public static void sendReplicateItems(List<ActivityNameReplicate> nameReplicateList, String activityId){
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")){
            for (ActivityNameReplicate item : nameReplicateList){
                // Each item is modified in place with this activity's ID before sending, so the
                // caller's objects keep that ID afterwards.
                item.setActivityId(activityId);
                new ReplicateItemSyncThread(item).start();
            }
        }
    }

    /**
     * Requires a room for the activity and one of the two category IDs. Then it logs each
     * category's name and starts one thread per category.
     */
    public static void sendCategories(List<CategoryReplicate> lstCategories, String activityId){
        if (!ToDoSharing.roomExists(activityId)){
            return;
        }
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")){
            for (CategoryReplicate category : lstCategories){
                Logger2.log("replicateCategory:name:" + category.getName());
                new CategorySyncThread(category).start();
            }
        }
    }

    public static void sendRallavikActions(List<ActivityAction> actions, String activityId){
        if (!ToDoSharing.roomExists(activityId)){
            return;
        }
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        // This check uses activity type 13 instead of the two category IDs. An activity in one of
        // those categories but of another type sends no actions.
        if (activity.getActivityType() == 13) {
            for (ActivityAction action : actions) {
                Logger2.log("replicateAction:id:" + action.getActionId());
                new RallavikActionSyncThread(action).start();
            }
        }
    }

    /**
     * There is no room check here; only the category test decides whether the record is sent.
     */
    public static void sendReplicateAction(PolygonPlaceRecord record, String activityId){
        Activity activity = DatabaseHelper.getActivityTable().get(activityId);
        if (activity.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activity.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")) {
            new ActionSyncThread(record).start();
        }
    }
}
