/*
 * Callback for sending a list to the server. On success it shares the reservation update for the
 * fragment's activityId and reloads the orders. On failure it schedules RetryPaymentTask, which
 * resends the same list.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.os.Handler;

import com.belreto.en.RallaVikToDo.data.local.ToDoSharing;
import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.List;

class PaymentRefreshCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;
    final List list;

    PaymentRefreshCallback(PagoGrupalFragment pagoGrupalFragment, List list) {
        fragment = pagoGrupalFragment;
        this.list = list;
    }

    @Override
    public void onFailed(String str) {
        // The retry runs after 60000 ms, one minute. A Handler built with no argument uses the
        // calling thread's Looper.
        new Handler().postDelayed(new RetryPaymentTask(this), 60000);
    }

    @Override
    public void onFinished(Object obj) {
        ToDoSharing.shareAccountReservationUpdate(fragment.activityId);
        fragment.reloadOrders();
    }
}
