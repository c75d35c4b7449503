/*
 * Checks whether the XMPP session is alive and passes the answer to a callback. The session counts
 * as reachable only when a ping manager and a connection exist, the server ping succeeds and
 * online presence is sent. When it is not reachable, startSession runs before the callback, so the
 * callback gets false even while a new session is being started.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.utils.ClientLoginException;

import common.internal.logging.Logger2;
import org.jivesoftware.smack.SmackException;

class ConnectionTestCallbackTask implements Runnable {
    final ConnectionManager.ResultCallback callback;
    final ConnectionManager connectionManager;

    ConnectionTestCallbackTask(ConnectionManager connectionManager, ConnectionManager.ResultCallback aCallback) {
        this.connectionManager = connectionManager;
        this.callback = aCallback;
    }

    @Override
    public void run() {
        Logger2.info("testConnection");
        boolean reachable = false;
        if (this.connectionManager.pingManager != null) {
            // An interrupted ping still counts as pinged; a NotConnectedException or an unanswered
            // ping marks it as failed.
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
                // The non-short-circuit & sends presence even after a failed ping, and the result
                // is still false.
                reachable = this.connectionManager.sendOnlinePresence() & pinged;
            }
        }
        if (reachable) {
            Logger2.info("Connected");
        } else {
            Logger2.info("Not connected");
            try {
                this.connectionManager.startSession();
            } catch (ClientLoginException.DuplicateLoginException e3) {
                Logger2.info("AlreadyLoggedInException");
                e3.printStackTrace();
            }
        }
        this.callback.onResult(reachable);
    }
}
