/*
 * Payment listener that starts a payment request for the group-payment fragment. It puts a
 * progress dialog on the fragment that a touch outside cannot close, records the card alias as the
 * fragment's activityKey, and then sends the payment through CloudApi with a
 * TransactionResultCallback that wraps this listener.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.ProgressDialog;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Payment;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class PaymentProgressCallback implements UtilActivity.PaymentListener {
    final PagoGrupalFragmentLand fragment;

    PaymentProgressCallback(PagoGrupalFragmentLand pagoGrupalFragmentLand) {
        this.fragment = pagoGrupalFragmentLand;
    }

    @Override // com.belreto.en.RallaVikToDo.utils.UtilActivity.PaymentListener
    public void onPayment(@NotNull String str, @NotNull String str2, @NotNull Payment payment) {
        PagoGrupalFragmentLand pagoGrupalFragmentLand = this.fragment;
        pagoGrupalFragmentLand.progressDialog = new ProgressDialog(pagoGrupalFragmentLand.getContext());
        this.fragment.progressDialog.setMessage("Espere ...");
        this.fragment.progressDialog.setCanceledOnTouchOutside(false);
        this.fragment.progressDialog.show();
        // The alias is stored before the request is sent, so it is already on the fragment when
        // the request's callback runs.
        this.fragment.activityKey = payment.getCard().getAlias();
        CloudApi.getInstance().setPayment(str, str2, payment, new TransactionResultCallback(this));
    }
}
