/*
 * Sends a taxi order when the request button is clicked. The activity's requesting flag blocks
 * repeated taps: it is set before the call and cleared only by TaxiRequestCallback on failure,
 * while success finishes the activity. The progress dialog stored on the activity is shown here
 * and dismissed by that callback in both outcomes.
 */
package com.belreto.en.RallaVikToDo.maps;

import android.app.ProgressDialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.maps.trip.TaxiRequestBody;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

class RequestTaxiClickListener implements View.OnClickListener {
    final PasajeroActivity APA;

    RequestTaxiClickListener(PasajeroActivity activity) {
            this.APA=activity;
    }

    @Override
    public void onClick(View view) {
        if (!APA.requesting) {
            APA.requesting = true;
            APA.progressDialog = new ProgressDialog(APA);
            APA.progressDialog.setMessage("Buscando ...");
            APA.progressDialog.setCanceledOnTouchOutside(false);
            APA.progressDialog.show();
            // A fresh random ID for each request, also handed to the callback so the recorded
            // activity carries the same ID.
            String requestId = AppUtils.randomUuid();
            TaxiRequestBody data = new TaxiRequestBody(requestId,
                    String.valueOf(APA.destinationPoint.latitude),
                    String.valueOf(APA.destinationPoint.longitude),
                    APA.originName,
                    ProfileManager.getInstance().getUser().getAccount().getId(),
                    1,
                    String.valueOf(APA.originPoint.latitude),
                    String.valueOf(APA.originPoint.longitude),
                    "Pedido taxi");
            CloudApi.getInstance().setOrderTaxi("",data, new TaxiRequestCallback(this,requestId));
        }
    }
}
