/*
 * Receives the result of the place device lookup that VisitasLoadThread starts: failures show as a
 * toast, and results are stored in the activity's gasStations.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.List;

class VisitasLoadCallback implements CloudApi.ResultCallback {
    final VisitasLoadThread thread;

    VisitasLoadCallback(VisitasLoadThread thread) {
        this.thread = thread;
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this.thread.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        // The result is cast to a raw List without a check, so any other type ends in a
        // ClassCastException.
        this.thread.activity.gasStations = (List) result;
    }
}
