/*
 * Starts a card charge for the group payment fragment. It shows a progress dialog, stores the card
 * alias in the fragment and sends the payment through CloudApi. ChargeResultCallback later
 * dismisses that dialog and reads the stored alias.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.ProgressDialog;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.pagos.model.Payment;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import org.jetbrains.annotations.NotNull;

class ChargeRequester implements UtilActivity.PaymentListener {
    final PagoGrupalFragment fragment;

    ChargeRequester(PagoGrupalFragment pagoGrupalFragment) {
        fragment = pagoGrupalFragment;
    }

    @Override
    public void onPayment(@NotNull String group, @NotNull String placeId, @NotNull Payment payment) {
        fragment.progressDialog = new ProgressDialog(fragment.getContext());
        fragment.progressDialog.setMessage("Espere ...");
        // The dialog stays up on outside taps, so it remains until ChargeResultCallback dismisses
        // it.
        fragment.progressDialog.setCanceledOnTouchOutside(false);
        fragment.progressDialog.show();
        // cardKey must be set before the request because the result callback uses it to look up
        // the stored card.
        fragment.cardKey = payment.getCard().getAlias();
        CloudApi.getInstance().setPayment(group, placeId, payment, new ChargeResultCallback(this));
    }
}
