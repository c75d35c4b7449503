package security.tls.pinning;

import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

/**
 * Builds an SSLContext that trusts a server only by its pin: "SHA256:" followed by the hex
 * SHA-256 of the server certificate's public key (SubjectPublicKeyInfo). A chain passes when its
 * leaf certificate's key matches the pin; nothing else is trusted.
 */
public final class PinningSslContextFactory {

    private PinningSslContextFactory() {}

    public static SSLContext createSslContext(String pin) throws KeyManagementException, NoSuchAlgorithmException {
        String[] parts = pin.split(":", 2);
        if (parts.length != 2 || !parts[0].equalsIgnoreCase("SHA256")) {
            throw new IllegalArgumentException("Unsupported pin: " + pin);
        }
        final String expected = parts[1].replace(":", "").toLowerCase();
        X509TrustManager pinTrust = new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                throw new CertificateException("Client certificates are not accepted");
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
                if (chain == null || chain.length == 0) {
                    throw new CertificateException("Empty certificate chain");
                }
                try {
                    byte[] digest = MessageDigest.getInstance("SHA-256").digest(chain[0].getPublicKey().getEncoded());
                    StringBuilder hex = new StringBuilder();
                    for (byte b : digest) {
                        hex.append(String.format("%02x", b));
                    }
                    if (!hex.toString().equals(expected)) {
                        throw new CertificateException("Certificate does not match the pin");
                    }
                } catch (NoSuchAlgorithmException e) {
                    throw new CertificateException(e);
                }
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        };
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, new TrustManager[]{pinTrust}, null);
        return context;
    }
}
