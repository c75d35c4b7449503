/*
 * Handles the order-reference dialog. A confirmed non-empty answer is saved as the group order
 * reference and opens the waiter reservation; a confirmed empty answer asks again; a cancelled
 * dialog does nothing.
 */
package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.waiter.model.OrderTemplate;

class WaiterDialogListener implements AppUtils.ResultDialogListener {
    final HomeTabActivity hostActivity;
    final OrderTemplate waiter;

    WaiterDialogListener(HomeTabActivity hostActivity, OrderTemplate waiter) {
        this.hostActivity = hostActivity;
        this.waiter = waiter;
    }

    @Override
    public void resultDialog(boolean argBack, String argText) {
        if (argBack) {
            if (!argText.isEmpty()) {
                AppPreferences.setGroupOrderReference(argText);
                hostActivity.openWaiterReservation(waiter);
            } else hostActivity.askReferenceNumber(waiter);
        }
    }
}
