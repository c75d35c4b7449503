package com.belreto.en.RallaVikToDo.network;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URI;
import java.net.URISyntaxException;

import okhttp3.HttpUrl;

/**
 * One setting for every REST client: when the JVM system property "app.backend" is set (for
 * example "http://127.0.0.1:8089/"), a base URL keeps its path but takes the scheme, host and port
 * of that value. When it is unset, or either URL cannot be parsed, the base URL is used as given.
 */
public final class Endpoints {

    private Endpoints() {}

    public static String rewrite(String baseUrl) {
        HttpUrl backend = HttpUrl.parse(System.getProperty("app.backend", ""));
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (backend == null || url == null) {
            return baseUrl;
        }
        return url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
    }

    /**
     * The XMPP server's setting: when the JVM system property "app.xmpp" is set to
     * "host:port/domain" (for example "127.0.0.1:5223/chat.example"), its parts replace the given
     * host, port and domain; unset or unparsable, the given values stay.
     */
    private static URI xmpp() {
        try {
            URI uri = new URI("xmpp://" + System.getProperty("app.xmpp", ""));
            return uri.getHost() != null && uri.getPort() > 0 && uri.getPath().length() > 1 ? uri : null;
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static String xmppHost(String host) {
        return xmpp() != null ? xmpp().getHost() : host;
    }

    public static int xmppPort(int port) {
        return xmpp() != null ? xmpp().getPort() : port;
    }

    public static String xmppDomain(String domain) {
        return xmpp() != null ? xmpp().getPath().substring(1) : domain;
    }

    /**
     * The pin of this machine's certificate ("app.xmpp.pin") comes with the setting: it replaces the
     * given pin only when "app.xmpp" points at this machine; any other host keeps the given pin.
     */
    public static String xmppPin(String pin) {
        String local = System.getProperty("app.xmpp.pin");
        if (xmpp() == null || local == null) {
            return pin;
        }
        try {
            InetAddress address = InetAddress.getByName(xmpp().getHost());
            return address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null ? local : pin;
        } catch (IOException e) {
            return pin;
        }
    }
}
