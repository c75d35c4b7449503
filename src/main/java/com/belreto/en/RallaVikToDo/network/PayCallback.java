/*
 * Posts a payment result on the default EventBus. A non-empty list body publishes its first
 * element in a PaymentCompletedEvent. A missing or empty body, or a transport failure, publishes
 * ContactsUpdateEvent("Sin datos").
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsUpdateEvent;
import com.belreto.en.RallaVikToDo.rallavik.events.PaymentCompletedEvent;
import com.belreto.en.RallaVikToDo.rallavik.model.EmptyModel;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class PayCallback implements Callback<ArrayList<EmptyModel>> {

  /**
   * Kept from the creating CloudApi; neither method reads it.
   */
  final CloudApi cloudApi;

  PayCallback(CloudApi cloudApi) {
    this.cloudApi = cloudApi;
  }

  @Override
  public void onFailure(Call<ArrayList<EmptyModel>> call, Throwable t) {
    String logMessage = String.format("Pay: onFailure: %1$s", AppUtils.describeThrowable(t));
    Crashlytics.logException(new ApiException(logMessage));
    Logger2.error(logMessage);
    // Only transport failures reach Crashlytics; empty replies in onResponse do not.
    EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
  }

  @Override
  public void onResponse(Call<ArrayList<EmptyModel>> call, Response<ArrayList<EmptyModel>> response) {

    ArrayList<EmptyModel> emptyList = response.body();

    // Only element 0 is used, and any further elements are ignored. A non-2xx status gives a null
    // body and so takes the else branch.
    if (emptyList != null && !emptyList.isEmpty()) {
      EventBus.getDefault().post(new PaymentCompletedEvent(emptyList.get(0)));
    } else {
      // A missing or empty body is handled the same way as a transport failure.
      EventBus.getDefault().post(new ContactsUpdateEvent("Sin datos"));
    }
  }
}
