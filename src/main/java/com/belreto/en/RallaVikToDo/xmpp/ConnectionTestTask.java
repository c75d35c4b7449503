/*
 * Runs the same liveness check as ConnectionTestCallbackTask but reports to no one. A session is
 * reachable only with a ping manager, a connection, a successful server ping and sent online
 * presence. An unreachable session triggers startSession.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.utils.ClientLoginException;

import common.internal.logging.Logger2;
import org.jivesoftware.smack.SmackException;

class ConnectionTestTask implements Runnable {
    final ConnectionManager connectionManager;

    ConnectionTestTask(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void run() {
        Logger2.info("testConnection");
        boolean reachable = false;
        if (this.connectionManager.pingManager != null) {
            // An interrupt leaves pinged as true, so only a false result or NotConnectedException
            // counts as a failed ping.
            boolean pinged = true;
            try {
                pinged = this.connectionManager.pingManager.pingMyServer();
            } catch (SmackException.NotConnectedException e) {
                Logger2.info("ping Failed");
                pinged = false;
            } catch (InterruptedException e2) {
                Logger2.info("InterruptedException: " + e2.getMessage());
                e2.printStackTrace();
            }
            if (this.connectionManager.connection != null) {
                // The & is evaluated in full, so online presence is sent even when the ping
                // failed.
                reachable = this.connectionManager.sendOnlinePresence() & pinged;
            }
        }
        if (reachable) {
            Logger2.info("Connected");
            return;
        }
        Logger2.info("Not connected");
        try {
            this.connectionManager.startSession();
        } catch (ClientLoginException.DuplicateLoginException e3) {
            Logger2.info("AlreadyLoggedInException");
            e3.printStackTrace();
        }
    }
}
