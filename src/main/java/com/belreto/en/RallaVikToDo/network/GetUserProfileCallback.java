/*
 * On a 2xx status, pushes the received UserProfileData into the ProfileManager singleton. Failures
 * are only logged, and nobody is notified of them.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.network.model.UserProfileData;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GetUserProfileCallback implements Callback<UserProfileData> {

  final CloudApi cloudApi;


  GetUserProfileCallback(CloudApi cloudApi) {
    this.cloudApi = cloudApi;
  }

  @Override
  public void onFailure(Call<UserProfileData> call, Throwable t) {
    String logMessage = String.format("getUserProfile: onFailure: %1$s", AppUtils.describeThrowable(t));
    Crashlytics.logException(new ApiException(logMessage));
    // Transport failures stop here; the stored profile is left as it was.
    Logger2.error(logMessage);
  }

  @Override
  public void onResponse(Call<UserProfileData> call, Response<UserProfileData> response) {

    // A 2xx body may be null and is passed as is to updateProfile. Error statuses are dropped
    // without a log entry.
    if (response.isSuccessful()) {
      UserProfileData profile = response.body();
      ProfileManager.getInstance().updateProfile(profile);
    }

  }
}
