package com.belreto.en.RallaVikToDo.businessplaces;

final class LogMessageTask implements Runnable {
    final String message;

    @Override
    public final void run() {
        // A newline is appended to every message, and an empty argument array is passed.
        c.i.a.f_2.a(message + "\n", new Object[0]);
    }

    LogMessageTask(String message) {
        this.message = message;
    }
}
