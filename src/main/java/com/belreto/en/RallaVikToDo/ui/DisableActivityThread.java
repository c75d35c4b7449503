/*
 * Thread whose run posts a DisableActivityRunnable to the screen's UI thread, so the disabling
 * work runs there and not on this thread.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.model.ActivityExtraData;

class DisableActivityThread extends Thread {
    final SharedActivity activity;
    final ActivityExtraData item;

    DisableActivityThread(SharedActivity activity, ActivityExtraData item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new DisableActivityRunnable(this));
    }
}
