/*
 * Starts getPlaceAffiliationTypes with the two strings on a background thread; ArrayListCallback
 * receives the answer and reaches the activity through this thread's activity field.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class SaveDecorationThread extends Thread {

    final String first;
    final String second;
    final DecorationCardActivity activity;

    SaveDecorationThread(DecorationCardActivity _a, String _f, String _s) {
        activity = _a;
        first = _f;
        second = _s;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getPlaceAffiliationTypes(first, second, new ArrayListCallback(this));

    }
}
