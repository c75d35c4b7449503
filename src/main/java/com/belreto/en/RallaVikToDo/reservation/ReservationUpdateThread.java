/*
 * Background thread that calls CloudApi.getItemService with the fragment's placeId and zoneId as
 * they stand when run starts. It passes no callback, and the thread does nothing with any result.
 */
package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class ReservationUpdateThread extends Thread {

    final ReservarFragment fragment;

    ReservationUpdateThread(ReservarFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        CloudApi
            .getInstance()
            .getItemService(fragment.placeId,
                            fragment.zoneId);
    }
}
