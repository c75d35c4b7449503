package com.belreto.en.RallaVikToDo.activity;

import com.belreto.en.RallaVikToDo.push.PushManager;

/**
 * Registers the current push token off the main thread; PushManager sends it only in panic-button
 * mode.
 */
class PushTokenThread extends Thread {
    final HomeTabActivity activity;

    PushTokenThread(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PushManager.Companion.registerToken();
    }
}
