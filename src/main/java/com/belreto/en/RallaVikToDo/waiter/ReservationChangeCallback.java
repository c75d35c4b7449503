/*
 * Handles the server's answer to a table change for a reservation. On success it renames the
 * linked local activity after the new table and group, saves it, shares the update and posts an
 * ActivityUpdatedEvent. It then closes the progress dialog and shows a toast.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;

import org.greenrobot.eventbus.EventBus;

class ReservationChangeCallback implements CloudApi.ResultCallback {

    final PagoReservacion reservation;

    public void onFinished(Object obj) {
        OrderGroup.TableOperators tableoperators = (OrderGroup.TableOperators)obj;
        Activity activity = DatabaseHelper.getActivityTable().get(reservation.activityId);
        // A missing local activity skips the rename, but success is still reported.
        if(activity != null) {
            activity.setTitle((new StringBuilder()).append("Mesa: ").append(tableoperators.getTableName()).append(" Grupo: ").append(reservation.orderGroupId).toString());
            DatabaseHelper.getActivityTable().update(activity);
            ToDoSharing.shareToDoUpdate(reservation.activityId, false);
            EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
        }
        // The progress dialog is dismissed on both outcomes; here that happens after the local
        // update, whereas ReservationSwapCallback dismisses it first.
        reservation.progressHelper.getDialog().dismiss();
        // The literal 0 is the value of Toast.LENGTH_SHORT.
        Toast.makeText(reservation, "Cambio exitoso", 0).show();
    }

    public void onFailed(String s) {
        reservation.progressHelper.getDialog().dismiss();
        Toast.makeText(reservation, s, 0).show();
    }

    ReservationChangeCallback(PagoReservacion pagoreservacion) {
        reservation = pagoreservacion;
    }
}
