/*
 * Sends a QR code and publishes the returned Payload on the default EventBus wrapped in a
 * DataHolder. Transport failures are only logged. A reply without a body, such as any error
 * status, posts nothing and logs nothing.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.montos.event.DataHolder;
import com.belreto.en.RallaVikToDo.montos.event.Payload;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SendCodeQrCallback implements Callback<Payload> {

    final CloudApi cloudApi;

    SendCodeQrCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<Payload> call, Throwable t) {
        String logMessage = String.format("sendCodeQR: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        // No event follows a failure, so subscribers learn nothing when no response arrived.
        Logger2.error(logMessage);

    }

    @Override
    public void onResponse(Call<Payload> call, Response<Payload> response) {
        Payload payload = response.body();

        // Non-2xx statuses give a null body in Retrofit and are dropped silently here.
        if (payload != null) {
            Logger2.info("Valor: " + response.body());
            EventBus.getDefault().post(new DataHolder(payload));
        }
    }
}
