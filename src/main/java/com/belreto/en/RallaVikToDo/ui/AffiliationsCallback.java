package com.belreto.en.RallaVikToDo.ui;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

/**
 * Stores the place affiliation types fetched by FetchAffiliationsThread on the pay sheet.
 */
class AffiliationsCallback implements CloudApi.ResultCallback {
    final FetchAffiliationsThread owner;

    AffiliationsCallback(FetchAffiliationsThread owner) {
        this.owner = owner;
    }

    @Override
    public void onFailed(String msg) {
        Toast.makeText(this.owner.fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object obj) {
        // This is an unchecked cast, so the callback must deliver an ArrayList.
        this.owner.fragment.affiliations = (ArrayList) obj;
    }
}
