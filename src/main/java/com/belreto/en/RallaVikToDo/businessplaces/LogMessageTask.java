/*
 * Runnable that writes its stored message, plus a trailing newline, to the debug log when run.
 */
package com.belreto.en.RallaVikToDo.businessplaces;

final class LogMessageTask implements Runnable {
    final String message;

    @Override
    public final void run() {
        com.orhanobut.logger.Logger.d(message + "\n", new Object[0]);
    }

    LogMessageTask(String message) {
        this.message = message;
    }
}
