/*
 * Click listener that shows a progress dialog and then requests the order payments for the
 * waiter's place and group; PaymentsCallback receives the result.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;

import com.belreto.en.RallaVikToDo.network.CloudApi;

final class PlaceSyncClickListener implements android.view.View.OnClickListener {
    final ActionsWaiter waiter;

    @Override
    public final void onClick(View view) {
        waiter.getProgressHelper().show(waiter, false);
        CloudApi.getInstance().getOrdersPayment(waiter.getPlaceId(), waiter.getGroupId(), new PaymentsCallback(this));
    }

    PlaceSyncClickListener(ActionsWaiter actionswaiter) {
        waiter = actionswaiter;
    }
}
