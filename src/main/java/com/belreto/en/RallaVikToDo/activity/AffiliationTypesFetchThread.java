package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Thread that asks CloudApi for the affiliations of one place, of the given comma-separated types.
 */
class AffiliationTypesFetchThread extends Thread {
    final HomeTabActivity homeActivity;
    final String placeId;
    final String affiliationTypes;

    AffiliationTypesFetchThread(HomeTabActivity homeTabActivity, String placeId, String affiliationTypes) {
        this.homeActivity = homeTabActivity;
        this.placeId = placeId;
        this.affiliationTypes = affiliationTypes;
    }

    @Override
    public void run() {
        // The result is applied by AffiliationTypesCallback on the owner's home activity.
        CloudApi.getInstance().getPlaceAffiliationTypes(this.placeId, this.affiliationTypes, new AffiliationTypesCallback(this));
    }
}
