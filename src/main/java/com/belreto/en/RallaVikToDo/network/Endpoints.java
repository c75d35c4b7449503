package com.belreto.en.RallaVikToDo.network;

import okhttp3.HttpUrl;

/**
 * One setting for every REST client: when the JVM system property "app.backend" is set (for
 * example "http://127.0.0.1:8089/"), a base URL keeps its path but takes the scheme, host and port
 * of that value, and an empty base URL (the code leaves some empty) becomes that value. When it is
 * unset, or either URL cannot be parsed, the base URL is used as given.
 */
public final class Endpoints {

    private Endpoints() {}

    public static String rewrite(String baseUrl) {
        HttpUrl backend = HttpUrl.parse(System.getProperty("app.backend", ""));
        if (backend != null && baseUrl.isEmpty()) {
            return backend.toString();
        }
        HttpUrl url = HttpUrl.parse(baseUrl);
        if (backend == null || url == null) {
            return baseUrl;
        }
        return url.newBuilder().scheme(backend.scheme()).host(backend.host()).port(backend.port()).build().toString();
    }
}
