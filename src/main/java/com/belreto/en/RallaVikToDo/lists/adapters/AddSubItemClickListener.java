/*
 * Handles a tap that adds a sub-item under a to-do item. It works out a permission mask for the
 * current user and needs bit 4 in it. When that bit is set and neither the origin activity nor the
 * tapped item is completed, it opens AddItemList with the item's title, category, id, mapping and
 * depth, then posts a ListRefreshEvent. The mask starts at 7 and is lowered only by a stored
 * third-level permission or, in two fixed categories, by a pending requirement or approval on the
 * holder. Refusals appear as toasts or as a NoPermissionEvent on the default EventBus.
 */
package com.belreto.en.RallaVikToDo.lists.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.lists.AddItemList;
import com.belreto.en.RallaVikToDo.lists.events.ListRefreshEvent;
import com.belreto.en.RallaVikToDo.lists.events.NoPermissionEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.qbitsapp.todo.cams.R;
import org.greenrobot.eventbus.EventBus;

class AddSubItemClickListener implements View.OnClickListener {

    /**
     * Row holder that answers the pending member action, requirement and approval checks for the
     * origin activity.
     */
    final AdapterItemList.ItemViewHolder adapter;
    /**
     * Id of the origin activity. It picks the category branch, keys the share lookup and is passed
     * on as Activity_ID_ORIGEN.
     */
    final String activityId;
    final Context context;
    /**
     * The tapped item. Its id selects the shared permission and becomes DependentActivityID for
     * the new sub-item.
     */
    final com.belreto.en.RallaVikToDo.model.Activity activity;

    AddSubItemClickListener(AdapterItemList.ItemViewHolder adapter, String activityId, Context context, Activity activity) {
        this.adapter = adapter;
        this.activityId = activityId;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        int valueUserSecure;

        // The category branch is chosen from the origin activity in the table, not from the held
        // item.
        Activity activityItem = DatabaseHelper.getActivityTable().get(activityId);
        // Bit 4 is set in 7, so a pending member action in the special categories leaves the add
        // allowed.
        valueUserSecure = 7;
        if (activityItem.getCategoryID().equals("45CF9A18-1718-482A-A1C6-CA77E23D29B1") || activityItem.getCategoryID().equals("02AFAEAF-C858-44BB-B060-65997A5E9039")) {

            // For these categories a restricted session stops here with a toast and no event.
            if (ProfileManager.getInstance().getSession().isGuestProfile() || ProfileManager.getInstance().getSession().isVisitorProfile() || ProfileManager.getInstance().getSession().isReadOnlyProfile() || ProfileManager.getInstance().getSession().isRestrictedProfile() || ProfileManager.getInstance().getSession().isLimitedProfile()) {
                Toast.makeText(context, R.string.sin_permisos, Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (!adapter.hasPendingMemberAction(activityId)) {

                    // A pending requirement or approval sets the mask to 0, so the user gets
                    // NoPermissionEvent.
                    if (!adapter.hasPendingRequirement(activityId) && !adapter.hasPendingApproval(activityId)) {
                        // The share record of the origin activity assigned to the current user.
                        // Its id and the item's id together select the stored permission.
                        SharedActivity sharedActivity = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(activityId, ProfileManager.getInstance().getUser().getAccount().getUserId());
                        SharedPermission sharedPermission = DatabaseHelper.getSharedPermissionTable().getBySharedID(sharedActivity.getSharedActivityId(), activity.getActivityID());
                        // No stored permission counts as the full mask 7. For example, a stored
                        // mask of 3 (binary 011) fails the bit-4 test below and posts
                        // NoPermissionEvent, while 5 (101) passes.
                        valueUserSecure = (sharedPermission == null ? 7 : sharedPermission.getThirdLevelPermissionMask());
                    } else
                        valueUserSecure = 0;
                }
            }

        } else {
            // comprobar permisos
            SharedActivity sharedActivity = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(activityId, ProfileManager.getInstance().getUser().getAccount().getUserId());
            // Outside the special categories the same lookup runs with no profile or pending
            // checks.
            SharedPermission sharedPermission = DatabaseHelper.getSharedPermissionTable().getBySharedID(sharedActivity.getSharedActivityId(), activity.getActivityID());

            valueUserSecure = (sharedPermission == null ? 7 : sharedPermission.getThirdLevelPermissionMask());
        }

        // Adding needs bit 4, while cancelling in CancelItemClickListener needs bit 2, so one
        // stored mask grants each action separately.
        if ((valueUserSecure & 4) == 4) {

            //verificar si las actividades estan completadas
            Activity actidad2 = DatabaseHelper.getActivityTable().get(activityId);
            // The origin activity is reread, so a completion saved after this listener was bound
            // is still caught.
            if (!actidad2.isCompleted()) {

                // Uses the held item's completed flag as it was when the listener was bound.
                if (!activity.isCompleted()) {

                    Intent activityEA = new Intent(context, AddItemList.class);
                    activityEA.putExtra("title_Category", activity.getTitle().toString());
                    activityEA.putExtra("Category_ID", activity.getCategoryID());
                    activityEA.putExtra("DependentActivityID", activity.getActivityID());
                    // ".0" is appended to the item's mapping text, so a mapping of "2" is sent as
                    // "2.0".
                    activityEA.putExtra("NumMaping", activity.getNumericalMapping() + ".0");
                    activityEA.putExtra("Depth", activity.getDepth());
                    activityEA.putExtra("Activity_ID_ORIGEN", activityId);
                    context.startActivity(activityEA);

                    // startActivity returns at once, so this refresh is posted before the new
                    // screen has added anything.
                    EventBus.getDefault().post(new ListRefreshEvent());
                } else {
                    Toast.makeText(context, "No puede agregar mas items", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "La actividad ya fue terminada", Toast.LENGTH_SHORT).show();
            }

        } else {
            EventBus.getDefault().post(new NoPermissionEvent());
        }

    }

}
