/*
 * Calls CloudApi's getSubCategories with the activity's servicesType and directoryId on a
 * background thread, which keeps the network work off the UI thread.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class ReservationsFetchThread extends Thread {

    final ReservacionesActivity activity;

    ReservationsFetchThread(ReservacionesActivity _a) {
        activity = _a;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getSubCategories(activity.servicesType, activity.directoryId);
    }
}
