/*
 * Finishes a reservation when its button is tapped, choosing the next screen by the session's
 * landscape flag. In landscape mode it opens PagoReservacionLand for the first active Activity
 * stored in the local database. Otherwise it restarts HomeTabActivity as a fresh task and then
 * closes the reservation activity.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.placestpv.PagoReservacionLand;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

import java.util.List;

class CheckoutClickListener implements View.OnClickListener {

    final ReservationActivity activity;

    CheckoutClickListener(ReservationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if(ProfileManager.getInstance().getSession().isLandscapeMode()) {

            // Only the first row returned by getAllActive is used; if there are no active rows,
            // the tap does nothing.
            List<Activity> activities = DatabaseHelper.getActivityTable().getAllActive();
            if (activities.size() > 0) {
                Intent intent = new Intent(activity, PagoReservacionLand.class);
                intent.putExtra("moduleId", activities.get(0).getInternalModuleID());
                intent.putExtra("activityId", activities.get(0).getActivityID());
                intent.putExtra("title", activities.get(0).getTitle());
                activity.startActivity(intent);
            }
        } else {
            Intent intent = new Intent(activity, HomeTabActivity.class);
            // CLEAR_TASK together with NEW_TASK discards the existing back stack, so Back from the
            // home screen cannot return to this reservation flow.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            // The extra is the string "false", not a boolean, so the receiver has to read it with
            // getString.
            intent.putExtra("goToDoTab","false");
            activity.startActivity(intent);
            // The activity is ended after startActivity so the new task is already launching when
            // this screen goes away.
            activity.endActivity();
        }
    }
}
