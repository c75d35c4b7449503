package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

/**
 * Stores the place affiliation types fetched by AffiliationTypesFetchThread on the home activity.
 */
class AffiliationTypesCallback implements CloudApi.ResultCallback {
    final AffiliationTypesFetchThread owner;

    AffiliationTypesCallback(AffiliationTypesFetchThread fetchThread) {
        this.owner = fetchThread;
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(this.owner.homeActivity, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        // This is an unchecked cast, so the callback must deliver an ArrayList.
        this.owner.homeActivity.affiliations = (ArrayList) result;
    }
}
