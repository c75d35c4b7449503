/*
 * Fetches one Booking and publishes it on the default EventBus. A transport failure posts a
 * payload-less ContactsRefreshEvent after logging. A reply without a body, such as any error
 * status, posts nothing and writes no log.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsRefreshEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.ReservationListEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.Booking;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Publishes the reservation on EventBus as a ReservationListEvent.
 */
class GetReservationCallback implements Callback<Booking> {

    /**
     * Kept from the creating CloudApi; neither method reads it.
     */
    final CloudApi cloudApi;

    GetReservationCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<Booking> call, Throwable t) {
        String logMessage = String.format("getReservation: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // Subscribers get a ContactsRefreshEvent, not a reservation event, when no response
        // arrived.
        EventBus.getDefault().post(new ContactsRefreshEvent());

    }

    @Override
    public void onResponse(Call<Booking> call, Response<Booking> response) {

        Booking reservation = response.body();

        // Retrofit leaves the body null for non-2xx statuses, so those end silently here.
        if (reservation != null) {
            EventBus.getDefault().post(new ReservationListEvent(reservation));
        }
    }
}
