/*
 * Runnable that writes the captured message, with a newline appended, to the debug log each time
 * it runs.
 */
package com.belreto.en.RallaVikToDo.activity;

import common.internal.logging.Logger2;

class LogMessageRunnable implements Runnable {
    final HomeTabActivity activity;
    final String message;

    LogMessageRunnable(HomeTabActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        Logger2.debug(message + "\n");

    }
}
