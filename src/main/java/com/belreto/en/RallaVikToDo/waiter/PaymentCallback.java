/*
 * Receives a payment from the payment dialog, shows a progress dialog on the fragment and sends
 * the payment to the cloud API; PaymentResultCallback later closes that dialog and reacts to the
 * outcome.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.ProgressDialog;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Payment;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class PaymentCallback implements UtilActivity.PaymentListener {
    final PagoIndividualFragment fragment;

    PaymentCallback(PagoIndividualFragment pagoIndividualFragment) {
        this.fragment = pagoIndividualFragment;
    }

    @Override
    public void onPayment(@NotNull String str, @NotNull String str2, @NotNull Payment payment) {
        this.fragment.progressDialog = new ProgressDialog(this.fragment.getContext());
        this.fragment.progressDialog.setMessage("Espere ...");
        // Outside touches do not close it, but unlike the dialog in PayClickListener it stays
        // cancelable by back press.
        this.fragment.progressDialog.setCanceledOnTouchOutside(false);
        this.fragment.progressDialog.show();
        CloudApi.getInstance().setPayment(str, str2, payment, new PaymentResultCallback(this));
    }
}
