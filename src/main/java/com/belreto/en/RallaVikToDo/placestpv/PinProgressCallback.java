/*
 * Runs after the user enters a PIN. It wraps the PIN in a PinRequest, shows a non-dismissable
 * progress dialog on the fragment and starts the cloud login for the fragment's place.
 * PinLoginCallback later dismisses land.progressDialog, which is why the dialog is assigned there
 * before the request is sent.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.ProgressDialog;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.waiter.events.PayGroupEvent;
import com.belreto.en.RallaVikToDo.waiter.model.PinRequest;

import org.jetbrains.annotations.NotNull;

class PinProgressCallback
        implements UtilActivity.ActivityIdListener
{
    final PagoGrupalFragmentLand land;
    final PayGroupEvent waiterArgs;

    PinProgressCallback(PagoGrupalFragmentLand land, PayGroupEvent waiterArgs)
    {
        this.land = land;
        this.waiterArgs = waiterArgs;
    }

    @Override
    public void onActivityId(@NotNull String pin)
    {
        PinRequest request = new PinRequest(pin);
        land.progressDialog = new ProgressDialog(land.getContext());
        land.progressDialog.setMessage("Espere ...");
        land.progressDialog.setCanceledOnTouchOutside(false);
        land.progressDialog.show();
        CloudApi.getInstance().loginWithPin(land.placeId, request, new PinLoginCallback(this));
    }
}
