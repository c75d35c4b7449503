/*
 * Thread that asks CloudApi for place devices matching the given text and reports back through a
 * VisitasLoadCallback linked to this thread's activity.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class VisitasLoadThread extends Thread {
    final VisitasActivity activity;
    final String text;

    VisitasLoadThread(VisitasActivity activity, String text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void run() {
        // Running in run() keeps the request off the thread that calls start().
        CloudApi.getInstance().getPlaceDevices(this.text, new VisitasLoadCallback (this));
    }
}
