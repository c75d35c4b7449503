package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Thread that asks CloudApi for place affiliation types for one activity and user.
 */
class FetchActivityThread extends Thread {
    final HomeTabActivity homeActivity;
    final String activityId;
    final String userId;

    FetchActivityThread(HomeTabActivity homeTabActivity, String str, String str2) {
        this.homeActivity = homeTabActivity;
        this.activityId = str;
        this.userId = str2;
    }

    @Override
    public void run() {
        // The result is applied by ArrayListCallback on the owner's home activity.
        CloudApi.getInstance().getPlaceAffiliationTypes(this.activityId, this.userId, new ArrayListCallback(this));
    }
}
