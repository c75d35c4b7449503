/*
 * Handles the server's reply to a table change made from the payment screen, and closes the
 * loading dialog first in both outcomes. A failure shows the error text. On success it renames the
 * matching local activity, saves and shares it, posts an ActivityUpdatedEvent and shows a success
 * toast.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.events.ActivityUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.waiter.model.OrderGroup;
import org.greenrobot.eventbus.EventBus;

class OrderSaveCallback implements CloudApi.ResultCallback {
    final PagoReservacionLand activity;

    OrderSaveCallback(PagoReservacionLand pagoReservacionLand) {
        this.activity = pagoReservacionLand;
    }

    @Override
    public void onFailed(String error) {
        activity.loadingDialog.getDialog().dismiss();
        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        activity.loadingDialog.getDialog().dismiss();
        OrderGroup.TableOperators tableOperators = (OrderGroup.TableOperators) result;
        Activity storedActivity = DatabaseHelper.getActivityTable().get(activity.activityId);
        // If no local activity has this activityId, the rename is skipped, but the toast and the
        // scan prompt still run.
        if (storedActivity != null) {
            storedActivity.setTitle("Mesa: " + tableOperators.getTableName() + " Grupo: " + activity.orderGroupId);
            DatabaseHelper.getActivityTable().update(storedActivity);
            ToDoSharing.shareToDoUpdate(storedActivity.getActivityID(), false);
            EventBus.getDefault().post(new ActivityUpdatedEvent(storedActivity.getActivityID(), storedActivity.getStartDate()));
        }
        Toast.makeText(activity, "Cambio exitoso", Toast.LENGTH_SHORT).show();
        // Only scan target 3 goes on to the QR prompt. If the user accepts, ScanPromptCallback
        // marks a print as pending and starts a scan.
        if (activity.scanTarget == 3) {
            AppUtils2.showConfirmDialog(activity, "Tome el Qr y presione aceptar", new ScanPromptCallback(this), false);
        }
    }
}
