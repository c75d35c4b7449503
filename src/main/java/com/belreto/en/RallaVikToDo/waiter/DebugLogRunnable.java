/*
 * Runnable that writes its message, followed by a newline, to the Logger debug channel when run.
 */
package com.belreto.en.RallaVikToDo.waiter;

final class DebugLogRunnable implements Runnable {
    final String message;

    public final void run() {
        com.orhanobut.logger.Logger.d((new StringBuilder()).append(message).append("\n").toString(), new Object[0]);
    }

    DebugLogRunnable(String s) {
        message = s;
    }
}
