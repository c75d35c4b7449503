/*
 * Sends an open-door request off the main thread, pairing the given profile id with the current
 * user's account id. The profile manager must already hold a user with an account.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;

class ProfileSendThread extends Thread {
   final PickUpActivity activity;
   final String profileId;

   ProfileSendThread(PickUpActivity a, String id) {
      activity = a;
      profileId = id;
   }

   @Override public void run() {
      CloudApi.getInstance().openDoorByRallavik(profileId, ProfileManager.getInstance().getUser().getAccount().getId());
   }
}
