/*
 * Searches contacts and publishes the result on the default EventBus. A list body is filtered and
 * posted as a ContactListWrapper. A missing body is rerouted to onFailure, so a transport failure
 * and an error status both end in the same payload-less ContactsRefreshEvent.
 */
package com.belreto.en.RallaVikToDo.network;

import com.belreto.en.RallaVikToDo.application.ApiException;
import com.belreto.en.RallaVikToDo.contactos.ContactListWrapper;
import com.belreto.en.RallaVikToDo.contactos.events.ContactsRefreshEvent;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.crashlytics.android.Crashlytics;

import common.internal.logging.Logger2;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SearchCallback implements Callback<ArrayList<ContactApiResponse>> {

    final CloudApi cloudApi;

    SearchCallback(CloudApi cloudApi) {
        this.cloudApi = cloudApi;
    }

    @Override
    public void onFailure(Call<ArrayList<ContactApiResponse>> call, Throwable t) {
        String logMessage = String.format("search: onFailure: %1$s", AppUtils.describeThrowable(t));
        Crashlytics.logException(new ApiException(logMessage));
        Logger2.error(logMessage);
        // The event has no payload; subscribers only learn the search ended without results.
        EventBus.getDefault().post(new ContactsRefreshEvent());

    }

    @Override
    public void onResponse(Call<ArrayList<ContactApiResponse>> call, Response<ArrayList<ContactApiResponse>> response) {

        ArrayList<ContactApiResponse> remoteContacts = response.body();
        // Retrofit leaves the body null for non-2xx statuses, so those, and empty 2xx replies,
        // come here.
        if (remoteContacts == null) {
            // The synthetic ApiException names the status, e.g. "search: HTTP 500", and goes
            // through the same Crashlytics and event path as a transport failure.
            onFailure(call, new ApiException("search: HTTP " + response.code()));
            return;
        }

        // Drop the current user's own entry from the results
        for (int i = 0; i < remoteContacts.size(); i++) {
            // Both jids are trimmed before a case-sensitive equals, so " abc " matches "abc" but
            // "ABC" does not.
            if (remoteContacts.get(i).getJid().trim().equals(ProfileManager.getInstance().getUser().getJid().toString().trim())) {
                remoteContacts.remove(i);
            }
        }

        // The list object that came from Retrofit is wrapped after entries were removed from it in
        // place.
        EventBus.getDefault().post(new ContactListWrapper(remoteContacts));
    }
}
