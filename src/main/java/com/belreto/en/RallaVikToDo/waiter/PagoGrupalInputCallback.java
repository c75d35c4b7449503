/*
 * Receives the code the user entered and wraps it in a PinRequest. It shows a progress dialog that
 * an outside touch cannot close, then logs in with the PIN for the fragment's place, and
 * CancelPinLoginCallback continues from the result.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.ProgressDialog;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.events.PayGroupEvent;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class PagoGrupalInputCallback implements UtilActivity.ActivityIdListener {
    final PagoGrupalFragment fragment;

    final PayGroupEvent productSource;

    @Override
    public void onActivityId(@NotNull String code) {
        PinRequest request = new PinRequest(code);
        // The dialog is stored on the fragment so CancelPinLoginCallback can dismiss it on both
        // success and failure.
        this.fragment.progressDialog = new ProgressDialog(this.fragment.getContext());
        this.fragment.progressDialog.setMessage("Espere ...");
        this.fragment.progressDialog.setCanceledOnTouchOutside(false);
        this.fragment.progressDialog.show();
        CloudApi.getInstance().loginWithPin(this.fragment.placeId, request, new CancelPinLoginCallback(this));
    }

    PagoGrupalInputCallback(PagoGrupalFragment fragment, PayGroupEvent productSource) {
        this.fragment = fragment;
        this.productSource = productSource;
    }
}
