package com.belreto.en.RallaVikToDo.activity;

import common.internal.logging.Logger2;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Logs an uncaught exception with its stack trace and takes no other action.
 */
class UncaughtLogHandler implements Thread.UncaughtExceptionHandler {
    final HomeTabActivity hostActivity;

    UncaughtLogHandler(HomeTabActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable e) {
        // The message may be null, so the stack trace is recorded as well.
        StringWriter trace = new StringWriter();
        e.printStackTrace(new PrintWriter(trace));
        Logger2.error(e.getMessage() + "\n" + trace);
    }

}
