package com.belreto.en.RallaVikToDo.activity;

import common.internal.logging.Logger2;

/**
 * Logs only the message of an uncaught exception and takes no other action.
 */
class UncaughtLogHandler implements Thread.UncaughtExceptionHandler {
    final HomeTabActivity hostActivity;

    UncaughtLogHandler(HomeTabActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The message may be null, so the stack trace is not recorded.
        Logger2.error(e.getMessage());
    }

}
