/*
 * Stand-in for the app's REST backend (every host of the app's Retrofit clients), for tests and the
 * start command. It is a store on loopback: it keeps what the app posts and what a test or the start
 * command seeds (records per route, from a JSON file or a call), and answers each request from that
 * store and from the request itself. It holds no data of its own. Sign-in accepts any account but the
 * answer never carries a licence: the licence server is not rebuilt and always refuses (every licence,
 * activation-code and licence-order route answers 403).
 * A POST to a seeded route is a query and is answered from the seed; a route seeded with a list answers a list.
 * A POST whose route names a read (get, find, search, filter, fill, calculator, history, availability) is a query
 * too: unseeded, it is answered from the store, with an empty list when the store holds nothing for it.
 * The app reaches it through the system property "app.backend" (see CloudApi). It also keeps the objects
 * of the app's cloud storage (S3, reached through "app.storage") and serves them on the backend's file route. A Lambda Invoke (a POST to
 * 2015-03-31/functions/NAME/invocations, see the LambdaInvokerFactory stand-in) only reads: it is answered like a GET,
 * and so is a POST of an OAuth token request (a form body on .../oauth/token).
 * The card switch's status route (transfer/status) answers what its sale route answered the sale of the same
 * transactionIdentifier; an id no sale carried is refused (404).
 */
package standin.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.ConcurrentHashMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class BackendStandIn {

    /** One request as it arrived: method, route and body. */
    public static class Request {
        public final String method, route, body;

        Request(String method, String route, String body) {
            this.method = method;
            this.route = route;
            this.body = body;
        }
    }

    /** One port for every run in a JVM (the app builds its REST clients once and keeps them); -Dbackend.port sets it. */
    public static final int TEST_PORT = Integer.getInteger("backend.port", 18089);

    private final Map<String, List<JsonElement>> store = new LinkedHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private final AtomicLong ids = new AtomicLong(1);
    /** The switch's answers to card sales (transfer/sale), by the sale's transactionIdentifier. */
    private final Map<String, JsonElement> sales = new HashMap<>();
    /** Routes seeded by a test or the start command (a POST there is a query: answered from the seed); those seeded with a list. */
    private final Set<String> seeded = new HashSet<>(), seededLists = new HashSet<>();
    private HttpServer server;

    /** Starts on 127.0.0.1 (port 0 = any free port) and points the app at it. */
    public BackendStandIn start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        startStorage();
        server.start();
        System.setProperty("app.backend", url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    /** Seeds records from JSON: {"route": [records] | record, ...}. */
    public synchronized void seed(Reader json) {
        for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(json).getAsJsonObject().entrySet()) {
            List<JsonElement> list = store.computeIfAbsent(normalize(e.getKey()), k -> new ArrayList<>());
            seeded.add(normalize(e.getKey()));
            if (e.getValue().isJsonArray()) seededLists.add(normalize(e.getKey()));
            if (e.getValue().isJsonArray()) e.getValue().getAsJsonArray().forEach(list::add);
            else list.add(e.getValue());
        }
    }

    /** A copy of the requests so far, taken under the list's own lock (the server thread adds to it). */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public synchronized List<JsonElement> records(String route) {
        return new ArrayList<>(store.getOrDefault(normalize(route), Collections.emptyList()));
    }

    /** The route of a request: its path, or for the app's proxy the target in its "url" parameter. */
    static String routeOf(String path, String query) {
        if (query != null && path.contains("restproxy")) {
            for (String kv : query.split("&")) {
                if (kv.startsWith("url=")) return normalize(URLDecoder.decode(kv.substring(4), StandardCharsets.UTF_8));
            }
        }
        return normalize(path);
    }

    static String normalize(String route) {
        String r = route.replaceAll("/+", "/");
        if (r.startsWith("/")) r = r.substring(1);
        if (r.endsWith("/")) r = r.substring(0, r.length() - 1);
        return r;
    }

    private void handle(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod();
        String route = routeOf(ex.getRequestURI().getPath(), ex.getRequestURI().getRawQuery());
        String body;
        try (InputStream in = ex.getRequestBody()) {
            body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        requests.add(new Request(method, route, body));
        int status = 200;
        JsonElement answer;
        synchronized (this) {
            if (isLicenceRoute(route)) {
                status = 403;
                answer = new JsonObject();
            } else if (route.endsWith("transfer/status")) {
                answer = sales.get(saleId(body));
                if (answer == null) {
                    status = 404;
                    answer = new JsonObject();
                    answer.getAsJsonObject().addProperty("message", "transactionIdentifier unknown: " + saleId(body));
                }
            } else if (method.equals("POST") && isQuery(route) && !seeded.contains(route) && !store.containsKey(route)) {
                answer = new JsonArray();
            } else if (method.equals("GET") || route.matches("2015-03-31/functions/.*/invocations") || route.endsWith("oauth/token")
                    || (method.equals("POST") && (seeded.contains(route) || isQuery(route)))) {
                List<JsonElement> list = store.get(route);
                if (list == null) {
                    status = 404;
                    answer = new JsonObject();
                } else if (list.size() == 1 && !seededLists.contains(route)) {
                    answer = list.get(0);
                } else {
                    JsonArray a = new JsonArray();
                    list.forEach(a::add);
                    answer = a;
                }
            } else if (method.equals("DELETE")) {
                answer = new JsonObject();
                store.remove(route);
            } else {
                answer = body.isEmpty() ? new JsonObject() : parse(body);
                if (answer.isJsonObject()) {
                    JsonObject o = answer.getAsJsonObject();
                    if (!o.has("id")) o.addProperty("id", ids.getAndIncrement());
                }
                store.computeIfAbsent(route, k -> new ArrayList<>()).add(answer);
            }
            if (route.endsWith("transfer/sale")) sales.put(saleId(body), answer);
            if (route.toLowerCase().contains("login") && answer.isJsonObject()) {
                answer = answer.deepCopy();
                answer.getAsJsonObject().remove("license");
            }
        }
        byte[] out = new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    // ---- Cloud storage: the objects the app's S3 client (AWS SDK) stores, kept here -------------

    private static final String STORAGE = "/storage/", FILE_ROUTE = "/bsd/cloud/restaurantes/v2/filemanager/file/";
    /** Objects by "bucket/key", and when each was stored. */
    private final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    private final Map<String, Long> storedAt = new ConcurrentHashMap<>();

    /**
     * The app's S3 client takes the endpoint in "app.storage" (path style: /storage/bucket/key); the
     * backend's file download route (filemanager/file/bucket/key) serves the same objects, and what is
     * seeded for it otherwise.
     */
    private void startStorage() {
        server.createContext(STORAGE, this::storage);
        server.createContext(FILE_ROUTE, this::storage);
        System.setProperty("app.storage", url() + STORAGE.substring(1));
    }

    /** The stored object under "bucket/key", or null. */
    public byte[] object(String bucketAndKey) {
        return objects.get(normalize(bucketAndKey));
    }

    /** S3 PUT, HEAD, GET and DELETE of one object; GET on the download route. */
    private void storage(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
        String name = normalize(path.substring(path.startsWith(STORAGE) ? STORAGE.length() : FILE_ROUTE.length()));
        if (!path.startsWith(STORAGE) && !objects.containsKey(name)) {
            // Not a stored object: the download route answers from the store, as every route does.
            handle(ex);
            return;
        }
        byte[] in;
        try (InputStream body = ex.getRequestBody()) {
            in = body.readAllBytes();
        }
        if (!path.startsWith(STORAGE)) requests.add(new Request(method, normalize(path), ""));
        if (method.equals("PUT")) {
            // Over plain http the SDK signs the payload in chunks (aws-chunked): keep only the data.
            byte[] data = ex.getRequestHeaders().containsKey("x-amz-decoded-content-length") ? unchunk(in) : in;
            objects.put(name, data);
            storedAt.put(name, System.currentTimeMillis());
        } else if (method.equals("DELETE")) {
            objects.remove(name);
            storedAt.remove(name);
            ex.sendResponseHeaders(204, -1);
            ex.close();
            return;
        }
        byte[] data = objects.get(name);
        if (data == null) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5Hex(data) + "\"");
        ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(
                Instant.ofEpochMilli(storedAt.get(name)).atZone(ZoneOffset.UTC)));
        if (method.equals("GET")) {
            ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
            ex.sendResponseHeaders(200, data.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(data);
            }
            return;
        }
        if (method.equals("HEAD")) ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
        ex.sendResponseHeaders(200, -1);
        ex.close();
    }

    /** The data of an aws-chunked body: "size-in-hex;chunk-signature=...\r\n" data "\r\n", up to a chunk of size 0. */
    private static byte[] unchunk(byte[] in) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int i = 0;
        while (i < in.length) {
            int eol = i;
            while (eol < in.length - 1 && !(in[eol] == '\r' && in[eol + 1] == '\n')) eol++;
            String head = new String(in, i, eol - i, StandardCharsets.US_ASCII);
            int size = Integer.parseInt(head.split(";")[0].trim(), 16);
            if (size == 0) break;
            out.write(in, eol + 2, size);
            i = eol + 2 + size + 2;
        }
        return out.toByteArray();
    }

    private static String md5Hex(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ----------------------------------------------------------------------------------------------

    /** Routes of the licence server: licences, add-ons, activation and invitation codes, licence orders. */
    static boolean isLicenceRoute(String route) {
        String r = route.toLowerCase();
        return r.contains("licen") || r.contains("invitationcode") || r.contains("activationcode") || (r.contains("activate") && r.contains("rallavik-services")) || r.contains("addon")
                || r.matches(".*rallavik-services/v1/order.*");
    }

    /** Routes that name a read: a POST there asks for data rather than giving a record to keep. */
    static boolean isQuery(String route) {
        return route.toLowerCase().matches("(.*/)?(get|find|search|filter|fill|calculator|history|availability).*");
    }

    /** The transactionIdentifier of a card switch request ("" when it has none). */
    private static String saleId(String body) {
        JsonElement request = parse(body);
        return request.isJsonObject() && request.getAsJsonObject().has("transactionIdentifier")
                ? request.getAsJsonObject().get("transactionIdentifier").getAsString() : "";
    }

    private static JsonElement parse(String body) {
        try {
            return JsonParser.parseString(body);
        } catch (RuntimeException e) {
            JsonObject o = new JsonObject();
            for (String kv : body.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) o.addProperty(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8),
                        URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
            }
            return o;
        }
    }
}
