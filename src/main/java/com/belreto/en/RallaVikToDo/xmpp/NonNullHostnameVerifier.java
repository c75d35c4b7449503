/*
 * Rejects a null hostname and otherwise defers to HttpsURLConnection's default hostname verifier,
 * which is fetched on each call.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class NonNullHostnameVerifier implements HostnameVerifier {
    final ConnectionManager connectionManager;

    NonNullHostnameVerifier(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        // The && short-circuits, so the default verifier is never called with a null hostname.
        return hostname != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, sslSession);
    }
}
