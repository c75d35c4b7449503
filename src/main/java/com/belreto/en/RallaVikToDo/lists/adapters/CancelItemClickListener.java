/*
 * Cancels a tapped to-do item by marking it disabled rather than deleting it. The permission mask
 * is worked out the same way as for adding a sub-item, but bit 2 is required. When neither the
 * origin activity nor the item is completed, it reloads the item, sets it disabled, passes it to
 * DataLayer.reindexRemove, saves it and shares the change under the origin id. In two fixed
 * categories it also pushes an update to the item's room or, with no room, mails a stored address.
 * It ends with ListRefreshEvent; refusals are toasts or a NoPermissionEvent.
 */
package com.belreto.en.RallaVikToDo.lists.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.DataLayer;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.lists.events.ListRefreshEvent;
import com.belreto.en.RallaVikToDo.lists.events.NoPermissionEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.qbitsapp.todo.cams.R;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

class CancelItemClickListener implements View.OnClickListener {
    final AdapterItemList.ItemViewHolder adapter;
    final String activityId;
    final Context context;
    final com.belreto.en.RallaVikToDo.model.Activity activity;

    CancelItemClickListener(AdapterItemList.ItemViewHolder adapter, String activityId, Context context, Activity activity) {
        this.adapter = adapter;
        this.activityId = activityId;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // The mask starts at 7, so in the special categories a pending member action leaves it at 7
        // and the cancel goes ahead.
        int valueUserSecure2;
        // The category branch comes from the origin activity in the table, not from the held item.
        Activity activityItem = DatabaseHelper.getActivityTable().get(activityId);
        valueUserSecure2 = 7;
        if (activityItem.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activityItem.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")) {

            if (ProfileManager.getInstance().getSession().isGuestProfile() || ProfileManager.getInstance().getSession().isVisitorProfile() || ProfileManager.getInstance().getSession().isReadOnlyProfile() || ProfileManager.getInstance().getSession().isRestrictedProfile() || ProfileManager.getInstance().getSession().isLimitedProfile()) {
                Toast.makeText(context, R.string.sin_permisos, Toast.LENGTH_SHORT).show();
                // Restricted profiles get a toast and return here; they never reach the
                // NoPermissionEvent path.
                return;
            } else {
                if (!adapter.hasPendingMemberAction(activityId)) {

                    // A pending requirement or approval forces the mask to 0, which always ends in
                    // NoPermissionEvent.
                    if (!adapter.hasPendingRequirement(activityId) && !adapter.hasPendingApproval(activityId)) {
                        // The share record of the origin activity assigned to the current user,
                        // combined with the item's id to find the stored permission.
                        SharedActivity sharedActivity2 = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(activityId, ProfileManager.getInstance().getUser().getAccount().getUserId());
                        SharedPermission sharedPermission2 = DatabaseHelper.getSharedPermissionTable().getBySharedID(sharedActivity2.getSharedActivityId(), activity.getActivityID());
                        // A missing permission row counts as 7, which includes bit 2.
                        valueUserSecure2 = (sharedPermission2 == null ? 7 : sharedPermission2.getThirdLevelPermissionMask());
                    } else
                        valueUserSecure2 = 0;
                }

            }

        } else {

            // comprobar permisos
            SharedActivity sharedActivity2 = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(activityId, ProfileManager.getInstance().getUser().getAccount().getUserId());
            // Outside the special categories the permission is looked up with no profile or
            // pending checks.
            SharedPermission sharedPermission2 = DatabaseHelper.getSharedPermissionTable().getBySharedID(sharedActivity2.getSharedActivityId(), activity.getActivityID());

            valueUserSecure2 = (sharedPermission2 == null ? 7 : sharedPermission2.getThirdLevelPermissionMask());
        }

        // Cancelling needs bit 2. For example, a mask of 6 (binary 110) passes, while 5 (101)
        // posts NoPermissionEvent.
        if ((valueUserSecure2 & 2) == 2) {

            //verificar si las actividades estan completadas
            Activity actidad2 = DatabaseHelper.getActivityTable().get(activityId);
            // The origin activity is reread from the table, so a completion saved after binding is
            // still seen.
            if (!actidad2.isCompleted()) {
                // Uses the held item's completed flag as captured when the listener was bound.
                if (!activity.isCompleted()) {

                    // The item is loaded again by its own id, and the disabled flag is set and
                    // saved on that loaded object.
                    Activity activityItemDisabled = DatabaseHelper.getActivityTable().get(activity.getActivityID());
                    activityItemDisabled.setDisabled(true);

                    DataLayer.reindexRemove(activityItemDisabled);
                    DatabaseHelper.getActivityTable().update(activityItemDisabled);

                    List<Activity> activities = new ArrayList<Activity>();
                    // Sharing takes a list, so the single disabled item is wrapped in a
                    // one-element list under the origin activity id.
                    activities.add(activityItemDisabled);
                    ToDoSharing.shareToDoListItems(activityId, activities, false);

                    // Same category test as above, here on the reread origin activity.
                    if (actidad2.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || actidad2.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")) {

                        // The room is keyed by the cancelled item's id, not by the origin
                        // activity.
                        if (ToDoSharing.roomExists(activityItemDisabled.getActivityID())) {
                            ToDoSharing.shareToDoUpdate(activityItemDisabled.getActivityID(), false);
                        } else {
                            // Extra data is read by the item's id. When none exists, no mail is
                            // sent.
                            ActivityExtraData extraData = DatabaseHelper.getActivityExtraDataTable().getByActivityID(activity.getActivityID());
                            if (extraData != null) {

                                // Only a value containing "@" is treated as a mail address, and
                                // the mail goes to that exact value.
                                if (extraData.getExtraData3().contains("@")) {
                                    //send mail.
                                    UtilActivity.INSTANCE.senMailCancelVisit(extraData.getExtraData3());
                                }

                            }

                        }
                    }

                    // Posted after the save and the sharing step, in both category branches.
                    EventBus.getDefault().post(new ListRefreshEvent());
                } else {
                    // Reached when the held item was already completed.
                    Toast.makeText(context, "El item ya fue termiando", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "La actividad ya fue terminada", Toast.LENGTH_SHORT).show();
            }

        } else {
            EventBus.getDefault().post(new NoPermissionEvent());
        }


    }

}
