/*
 * Reacts to the cloud reply for a payment sent by PaymentCallback: the progress dialog closes in
 * each case, errors show as a toast, and a success sends the order list for the place and swaps
 * the pay layout for the placeholder.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.service.PaymentService;
import com.belreto.en.RallaVikToDo.pagos.model.Transaction;

class PaymentResultCallback implements CloudApi.ResultCallback {
    final PaymentCallback owner;

    PaymentResultCallback(PaymentCallback paymentCallback) {
        this.owner = paymentCallback;
    }

    @Override
    public void onFailed(String str) {
        this.owner.fragment.progressDialog.dismiss();
        Toast.makeText(this.owner.fragment.getContext(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object obj) {
        this.owner.fragment.progressDialog.dismiss();
        Transaction transaction = (Transaction) obj;
        // Success is judged only by this exact message text; any other message, even one differing
        // only in case, is shown as an error.
        if (transaction.getMessage().equals("Cargo exitoso")) {
            PaymentService.sendList(this.owner.fragment.placeId, this.owner.fragment.orders);
            // 8 is View.GONE and 0 is View.VISIBLE.
            this.owner.fragment.payLayout.setVisibility(8);
            this.owner.fragment.placeholderLayout.setVisibility(0);
            return;
        }
        this.owner.fragment.progressDialog.dismiss();
        Toast.makeText(this.owner.fragment.getContext(), transaction.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
