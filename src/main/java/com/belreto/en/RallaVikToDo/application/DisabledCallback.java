/*
 * Wraps a FormatStrategy in a Logger adapter whose isLoggable returns false for every retryCount
 * and operation, so nothing it receives is printed.
 */
package com.belreto.en.RallaVikToDo.application;

class DisabledCallback extends com.orhanobut.logger.AndroidLogAdapter {
    final ApplicationSingleton application;

    DisabledCallback(ApplicationSingleton application, com.orhanobut.logger.FormatStrategy internal) {
        super(internal);
        this.application = application;
    }

    @Override
    public boolean isLoggable(int retryCount, String operation) {
        return false;
    }
}
