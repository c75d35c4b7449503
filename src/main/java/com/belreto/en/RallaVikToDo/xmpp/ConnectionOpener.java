/*
 * Asks the ConnectionManager singleton to refresh its session, passing false.
 */
package com.belreto.en.RallaVikToDo.xmpp;

final class ConnectionOpener implements Runnable {
    @Override
    public void run() {
        ConnectionManager.getInstance().refreshSession(false);
    }
}
