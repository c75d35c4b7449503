package com.belreto.en.RallaVikToDo.lists.adapters;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.lists.events.NoPermissionEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.model.SharedPermission;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import org.greenrobot.eventbus.EventBus;

/**
 * Handles the complete button. Bit 1 of the user's third-level permission mask gates it.
 */
class CompleteItemClickListener implements View.OnClickListener {

    final AdapterItemList.ItemViewHolder adapter;
    final String activityId;
    final com.belreto.en.RallaVikToDo.model.Activity activity;
    final int position;
    final Context context;

    CompleteItemClickListener(AdapterItemList.ItemViewHolder adapter, String activityId, Activity activity, int position, Context context) {
        this.adapter = adapter;
        this.activityId = activityId;
        this.activity = activity;
        this.position = position;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        // The swipe layout is closed before the permission check, so this happens even when the
        // action is refused.
        adapter.swipeLayout.close();

        // comprobar permisos
        SharedActivity sharedActivity2 = DatabaseHelper.getSharedActivityTable().getByActivityIDAndAssignedUserID(activityId, ProfileManager.getInstance().getUser().getAccount().getUserId());
        // A user with no shared-activity row makes this line throw, because nothing here checks
        // for null.
        SharedPermission sharedPermission2 = DatabaseHelper.getSharedPermissionTable().getBySharedID(sharedActivity2.getSharedActivityId(), activity.getActivityID());

        // With no permission row the mask defaults to 7, so all three bits are set and completion
        // is allowed.
        if (((sharedPermission2 == null ? 7 : sharedPermission2.getThirdLevelPermissionMask()) & 1) == 1) {
            //verificar si las actividades estan completadas
            Activity actidad2 = DatabaseHelper.getActivityTable().get(activityId);
            if (!actidad2.isCompleted()) {
                // The request type depends on the button's literal text and the item's rule: an
                // item whose extra flags ask for a requirement (above 1) gets its dialog instead.
                if (adapter.completeButton.getText().equals("Completar") && activity.getExtraFlags() <= 1) {
                    adapter.postRequirementEvent(position, 0);
                } else {

                    // Extra flags above 1 send a typed requirement instead of request code 1.
                    if (activity.getExtraFlags() > 1) {
                        adapter.postRequirementType(activity.getExtraFlags(), position);
                    } else {
                        adapter.postRequirementEvent(position, 1);
                    }
                }
            } else {
                Toast.makeText(context, "La actividad ya fue terminada", Toast.LENGTH_SHORT).show();
            }

        } else {
            EventBus.getDefault().post(new NoPermissionEvent());
        }

    }

}
