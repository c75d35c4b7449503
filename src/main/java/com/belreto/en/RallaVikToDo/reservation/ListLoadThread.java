/*
 * Background thread that requests the affiliation types for the fragment's placeId and this
 * thread's zoneId. It passes a ListCallback that reaches back to the fragment through this
 * thread's fragment field.
 */
package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class ListLoadThread extends Thread {

    final ReservarFragment fragment;
    final String zoneId;

    ListLoadThread(ReservarFragment fragment,
                   String zoneId) {
        this.fragment = fragment;
        this.zoneId = zoneId;
    }

    /**
     * fragment.placeId is read when run starts, not when the thread is built.
     */
    public void run() {
        CloudApi
            .getInstance()
            .getPlaceAffiliationTypes(fragment.placeId,
                                      zoneId,
                                      new ListCallback(this));
    }
}
