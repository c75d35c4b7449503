package com.belreto.en.RallaVikToDo.application;

class CrashReporter implements Thread.UncaughtExceptionHandler {
    final ApplicationSingleton application;
    private final Thread.UncaughtExceptionHandler previousHandler;

    CrashReporter(ApplicationSingleton application) {
        this.application = application;
        this.previousHandler = Thread.getDefaultUncaughtExceptionHandler();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The throwable is logged with its stack trace and thread name, then handed to the
        // handler that was the default before this one (on Android, the one that ends the process).
        com.orhanobut.logger.Logger.e(ex, "Uncaught exception in thread %s", thread.getName());
        if (previousHandler != null && previousHandler != this) {
            previousHandler.uncaughtException(thread, ex);
        }
    }
}
