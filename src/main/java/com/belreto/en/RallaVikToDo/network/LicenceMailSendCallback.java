/*
 * Reports the result of a licence mail request through the default EventBus. Only failures post a
 * ContactErrorEvent, with a fixed Spanish text. A 2xx reply just writes a debug line, so
 * subscribers hear nothing on success.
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

class LicenceMailSendCallback implements Callback<Void> {

    final CloudApi cloudApi;

    LicenceMailSendCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<Void> call, Throwable t) {
        String logMessage = String.format("licenceMailSend: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // Transport failures and error statuses post the same text, so subscribers cannot tell
        // them apart.
        EventBus.getDefault().post(new ContactErrorEvent("hubo un error al enviar el email"));

    }

    @Override
    public void onResponse(Call<Void> call, Response<Void> response) {
        // Built before the branch so the debug line and the failure report share one description.
        String logMessage = String.format("licenceMailSend: onResponse: %1$s", AppUtils.describeResponse(response));

        if (response.isSuccessful()) {
            // No event on success; only the debug log records it.
            Logger2.debug(logMessage);
        } else {
            Crashlytics.logException(new ApiException(logMessage));
            Logger2.warn(logMessage);
            // Error statuses are also sent to Crashlytics as an ApiException before the event is
            // posted.
            EventBus.getDefault().post(new ContactErrorEvent("hubo un error al enviar el email"));
        }
    }
}
