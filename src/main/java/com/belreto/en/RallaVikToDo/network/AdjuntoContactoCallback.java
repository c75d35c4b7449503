/*
 * Reports the outcome of a contact-attachment request on the default EventBus instead of to a
 * direct listener. Each outcome posts one ContactErrorEvent: "OK" for a 2xx status, and "Sin
 * datos" for a transport failure or any other status. Subscribers tell success from failure only
 * by that text.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.contactos.model.ContactErrorEvent;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class AdjuntoContactoCallback implements Callback<Void> {

    /**
     * Kept from the CloudApi that created this callback; neither method reads it.
     */
    final CloudApi cloudApi;

    AdjuntoContactoCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        // Runs when no HTTP response arrived at all. The throwable is described for Crashlytics
        // and the error log, and subscribers get the same "Sin datos" text that an error status
        // produces.
        String logMessage = String.format("adjuntoContacto: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        EventBus.getDefault().post(new ContactErrorEvent("Sin datos"));

    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        Logger2.debug("onResponse: call = [" + call + "], response = [" + response + "]");
        // Statuses outside 200–299, such as 404 or 500, post "Sin datos". The return keeps the
        // "OK" post below from also firing.
        if (!response.isSuccessful()) {
            Logger2.error(String.format("adjuntoContacto: onResponse: status %1$d", response.code()));
            EventBus.getDefault().post(new ContactErrorEvent("Sin datos"));
            return;
        }
        EventBus.getDefault().post(new ContactErrorEvent("OK"));
    }
}
