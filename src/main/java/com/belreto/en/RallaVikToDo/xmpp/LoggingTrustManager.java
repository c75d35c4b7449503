/*
 * X509 trust manager that logs each certificate check and then hands it to the platform's default
 * X509 trust manager. That default manager is built again on every call from the system trust
 * store. A rejection by the delegate, a factory error or a missing X509 manager each end as a
 * CertificateException, which fails the check.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Arrays;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import common.internal.logging.Logger2;

class LoggingTrustManager implements X509TrustManager {
    final ConnectionManager connectionManager;

    LoggingTrustManager(ConnectionManager connectionManager) {
        this.connectionManager = connectionManager;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The chain is logged before validation, so chains that are then rejected also appear in
        // the log.
        Logger2.info("checkClientTrusted() called with: chain = [" + Arrays.toString(chain) + "], authType = [" + authType + "]");
        platformTrustManager().checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        Logger2.info("checkServerTrusted() called with: chain = [" + Arrays.toString(chain) + "], authType = [" + authType + "]");
        platformTrustManager().checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array rather than the platform manager's issuer list.
        return new X509Certificate[0];
    }

    // The platform's default trust manager does the actual chain validation
    private static X509TrustManager platformTrustManager() throws CertificateException {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager trustManager : factory.getTrustManagers()) {
                // The first X509TrustManager the factory offers is used.
                if (trustManager instanceof X509TrustManager) {
                    return (X509TrustManager) trustManager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new CertificateException(e);
        }
        // Reached only when the factory offers no X509TrustManager.
        throw new CertificateException("No platform X509TrustManager available");
    }
}
