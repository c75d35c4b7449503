/*
 * Runnable that writes its stored message through Logger2 with a newline added and no format
 * arguments.
 */
package com.belreto.en.RallaVikToDo.waiter;

final class LogMessageRunnable implements Runnable {
    final String message;

    @Override
    public final void run() {
        common.internal.logging.Logger2.log(this.message + "\n", new Object[0]);
    }

    LogMessageRunnable(String message) {
        this.message = message;
    }
}
