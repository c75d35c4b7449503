package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.OrderGroupPayment;

/**
 * Reply of getOrderGroupUpdate for the createlist menu. The refreshed payment is kept on the
 * fragment, and the bill of its transaction number is fetched and printed by PrintBillCallback.
 */
class OrderGroupUpdateCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    OrderGroupUpdateCallback(PagoGrupalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        fragment.payment = (OrderGroupPayment) result;
        CloudApi.getInstance().getOrderReceipt(fragment.placeId, fragment.payment.getTransNum(),
                new PrintBillCallback(fragment));
    }
}
