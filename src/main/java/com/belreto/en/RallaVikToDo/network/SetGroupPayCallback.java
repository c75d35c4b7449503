/*
 * Confirms a group payment on the default EventBus. A non-null list body clears the stored order
 * id and posts its first element in a PaymentCompletedEvent. Transport failures are only logged,
 * and a null body does nothing.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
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

import com.belreto.en.RallaVikToDo.application.ApiException;

class SetGroupPayCallback implements Callback<ArrayList<EmptyModel>> {

  /**
   * Kept from the creating CloudApi; neither method reads it.
   */
  final CloudApi cloudApi;

  SetGroupPayCallback(CloudApi cloudApi) {
    this.cloudApi = cloudApi;
  }
  @Override
  public void onFailure(Call<ArrayList<EmptyModel>> call, Throwable t) {
    String logMessage = String.format("setGroupPay: onFailure: %1$s", AppUtils.describeThrowable(t));
    Crashlytics.logException(new ApiException(logMessage));
    // No event is posted, so subscribers hear nothing when no response arrived.
    Logger2.error(logMessage);
  }

  @Override
  public void onResponse(Call<ArrayList<EmptyModel>> call, Response<ArrayList<EmptyModel>> response) {

    ArrayList<EmptyModel> emptyList = response.body();

    // A non-2xx status gives a null body and is dropped silently.
    if (emptyList != null) {
      // The order id is cleared before the event is posted, so subscribers already see the empty
      // preference.
      AppPreferences.setOrderId("");
      EventBus.getDefault().post(new PaymentCompletedEvent(emptyList.get(0)));
    }
  }

}
