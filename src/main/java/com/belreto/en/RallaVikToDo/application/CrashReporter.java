package com.belreto.en.RallaVikToDo.application;

class CrashReporter implements Thread.UncaughtExceptionHandler {
    final ApplicationSingleton application;

    CrashReporter(ApplicationSingleton application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // The throwable's message is passed on and nothing else; a null message is passed as null,
        // and the stack trace and thread are not forwarded.
        com.orhanobut.logger.Logger.e(ex.getMessage());
    }
}
