package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Reply of createPaymentList from the createlist menu. Once the list exists, the order group is
 * refreshed, as the menu does directly when the list was already created. A failure shows the
 * server message.
 */
class CreateListCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    CreateListCallback(PagoGrupalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        CloudApi.getInstance().getOrderGroupUpdate(fragment.placeId, fragment.orderGroupId,
                new OrderGroupUpdateCallback(fragment));
    }
}
