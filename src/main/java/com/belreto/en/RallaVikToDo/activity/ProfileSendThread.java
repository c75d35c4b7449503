package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Sends the last scanned badge values as a door token off the main thread; the answer comes back
 * as DoorQrEvent or RefreshEvent.
 */
class ProfileSendThread extends Thread {
    final HomeTabActivity activity;

    ProfileSendThread(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CloudApi.getInstance().updateDoorToken(activity.badgeCode, activity.badgeOwner, activity.badgeExtra);
    }
}
