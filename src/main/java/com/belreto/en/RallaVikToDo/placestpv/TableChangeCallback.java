/*
 * Handles the server's reply to a table change. A failure closes the loading dialog and shows the
 * error. On success it renames the local activity after the new table and the order group, saves
 * and shares it, posts an ActivityUpdatedEvent, then closes the dialog and shows a success toast.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;
import org.greenrobot.eventbus.EventBus;

class TableChangeCallback implements CloudApi.ResultCallback {
    final PagoReservacionLand activity;

    TableChangeCallback(PagoReservacionLand pagoReservacionLand) {
        this.activity = pagoReservacionLand;
    }

    @Override
    public void onFailed(String error) {
        activity.loadingDialog.getDialog().dismiss();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        OrderGroup.TableOperators tableOperators = (OrderGroup.TableOperators) result;
        Activity storedActivity = DatabaseHelper.getActivityTable().get(activity.activityId);
        if (storedActivity != null) {
            // For example, table name 5 with group 12 gives the title "Mesa: 5 Grupo: 12".
            storedActivity.setTitle("Mesa: " + tableOperators.getTableName() + " Grupo: " + activity.orderGroupId);
            DatabaseHelper.getActivityTable().update(storedActivity);
            ToDoSharing.shareToDoUpdate(storedActivity.getActivityID(), false);
            EventBus.getDefault().post(new ActivityUpdatedEvent(storedActivity.getActivityID(), storedActivity.getStartDate()));
        }
        // Unlike OrderSaveCallback, the dialog closes only after the local update, and no scan
        // prompt follows.
        activity.loadingDialog.getDialog().dismiss();
        Toast.makeText(activity, "Cambio exitoso", Toast.LENGTH_SHORT).show();
    }
}
