/*
 * Runnable that a StartServiceReceiver holds and that, when run, asks the application singleton to
 * restart its service.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;

/**
 * Task for restarting the service.
 */
class ServiceRestartTask implements Runnable {
    final StartServiceReceiver owner;

    ServiceRestartTask(StartServiceReceiver owner) {
        this.owner = owner;
    }

    @Override public void run() { ApplicationSingleton.getInstance().restartService(); }
}
