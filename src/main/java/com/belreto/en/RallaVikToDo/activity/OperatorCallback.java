/*
 * Second step of registering the current user as operator. When setOperator answers, it closes the
 * home screen's progress dialog and then either asks for an order reference or opens the waiter
 * reservation for the template.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.waiter.model.OrderTemplate;

class OperatorCallback implements CloudApi.ResultCallback {
    final OperatorCreateCallback parent;
    final OrderTemplate waiter;

    OperatorCallback(OperatorCreateCallback parent, OrderTemplate waiter) {
        this.parent = parent;
        this.waiter = waiter;
    }

    @Override
    public void onFailed(String errorMessage) {
        parent.hostActivity.progressDialog.dismiss();
        Toast.makeText(parent.hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        parent.hostActivity.progressDialog.dismiss();

        // The stored group order reference is cleared before asking, so a value from an earlier
        // order is not carried into this one.
        if (waiter.isReferenceRequired()) {
            AppPreferences.setGroupOrderReference("");
            parent.hostActivity.askReferenceNumber(waiter);
        } else {
            parent.hostActivity.openWaiterReservation(waiter);
        }
    }
}
