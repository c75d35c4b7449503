/*
 * Handles the server's answer to a table swap. It closes the progress dialog, renames the linked
 * local activity after the new table and group, shares the update, posts an ActivityUpdatedEvent
 * and shows a toast. When the reservation's scan index is 3, it follows with a dialog asking the
 * user to take the QR, and accepting that dialog starts a busy scan through ScanDialogCallback.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;

import org.greenrobot.eventbus.EventBus;

class ReservationSwapCallback implements CloudApi.ResultCallback {

    final PagoReservacion reservation;

    public void onFinished(Object obj) {
        // The dialog is dismissed before the cast, so a response of the wrong type still leaves no
        // dialog open.
        reservation.progressHelper.getDialog().dismiss();
        OrderGroup.TableOperators tableoperators = (OrderGroup.TableOperators)obj;
        Activity activity = DatabaseHelper.getActivityTable().get(reservation.activityId);
        if(activity != null) {
            activity.setTitle((new StringBuilder()).append("Mesa: ").append(tableoperators.getTableName()).append(" Grupo: ").append(reservation.orderGroupId).toString());
            DatabaseHelper.getActivityTable().update(activity);
            ToDoSharing.shareToDoUpdate(reservation.activityId, false);
            EventBus.getDefault().post(new ActivityUpdatedEvent(activity.getActivityID(), activity.getStartDate()));
        }
        Toast.makeText(reservation, "Cambio exitoso", 0).show();
        // Only index 3 chains into the QR step. The success toast and this check run whether or
        // not the local activity exists.
        if(reservation.scanIndex == 3) {
            AppUtils2.showConfirmDialog(reservation, "Tome el Qr y presione aceptar", new ScanDialogCallback(this), false);
        }
    }

    public void onFailed(String s) {
        reservation.progressHelper.getDialog().dismiss();
        Toast.makeText(reservation, s, 0).show();
    }

    ReservationSwapCallback(PagoReservacion pagoreservacion) {
        reservation = pagoreservacion;
    }
}
