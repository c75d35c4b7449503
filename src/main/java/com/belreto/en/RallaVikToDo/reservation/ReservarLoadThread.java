/*
 * Fetches a place's reservation zones on its own thread; the callback reads this thread's fragment
 * and query when results arrive.
 */
package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class ReservarLoadThread extends Thread {
    final ReservarFragment fragment;
    final String query;

    ReservarLoadThread(ReservarFragment fragment, String path) {
        this.fragment = fragment;
        this.query = path;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getZones(query, new ReservarLoadCallback(this));
    }
}
