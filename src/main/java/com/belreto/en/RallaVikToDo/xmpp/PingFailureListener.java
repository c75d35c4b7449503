/*
 * When Smack's ping manager reports a failed ping, sets the ConnectionManager status to -1 and
 * then asks it to restart the session.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import org.jivesoftware.smackx.ping.PingFailedListener;

class PingFailureListener implements PingFailedListener {
    final ConnectionManager connectionManager;

    PingFailureListener(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void pingFailed() {
        this.connectionManager.status = -1;
        this.connectionManager.restartSession();
    }
}
