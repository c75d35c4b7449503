/*
 * Logs in again with cached credentials when the server address resolves and the connection is
 * missing, unauthenticated, or at status 0 or -1.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import com.belreto.en.RallaVikToDo.data.store.ConfigStore;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;

import java.net.InetAddress;

class ReconnectTask implements Runnable {
    final ConnectionManager connectionManager;

    ReconnectTask(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void run() {
        InetAddress addr = ConnectionManager.resolveServerAddress();
        if (addr != null && (this.connectionManager.connection == null || !this.connectionManager.connection.isAuthenticated()
                || this.connectionManager.status == 0 || this.connectionManager.status == -1)) {
            // Status 1 is set before the credentials are checked, so it stays 1 even when none are
            // cached and no login happens.
            this.connectionManager.status = 1;
            this.connectionManager.configBuilder.setHostAddress(addr);
            String[] cachedCredentials = null;
            // Credentials are read only when ConfigStore.getBoolean() returns true; otherwise no
            // login is attempted.
            if (ConfigStore.getBoolean()) {
                cachedCredentials = DatabaseHelper.getExtraTable().getCredentials();
            }
            // Both array entries must be non-null before login is called.
            if (cachedCredentials != null && cachedCredentials[0] != null && cachedCredentials[1] != null) {
                this.connectionManager.login(cachedCredentials[0], cachedCredentials[1]);
            }
        }
    }
}
