package lib.security.ssl.pinning;

import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * TLS trust for the REST hosts, looked up by host name. No pins for these hosts are held in the
 * app, so every host is checked against the platform's trust store (on a JVM the one named by
 * javax.net.ssl.trustStore, else the default cacerts).
 */
public final class CertificatePinner {

    private static final CertificatePinner instance = new CertificatePinner();

    public static CertificatePinner getInstance() {
        return instance;
    }

    private CertificatePinner() {}

    public X509TrustManager getTrustManager(String host) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager for " + host);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public SSLContext createSslContext(String host) {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, new TrustManager[]{getTrustManager(host)}, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public SSLSocketFactory getSslSocketFactory(String host) {
        return createSslContext(host).getSocketFactory();
    }
}
