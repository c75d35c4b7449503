package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.store.ConfigStore;
import com.belreto.en.RallaVikToDo.utils.LooperThread;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;
import com.belreto.en.RallaVikToDo.xmpp.RosterManager;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import org.jivesoftware.smack.roster.Roster;
import org.jivesoftware.smack.roster.RosterEntry;
import org.jivesoftware.smack.roster.packet.RosterPacket;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jxmpp.jid.impl.JidCreate;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.license.manager.LicenseManager;
import security.tls.pinning.PinningSslContextFactory;

/**
 * Test-only: a local XMPP server for the messaging jobs, Debian's Prosody (0.12) on 127.0.0.1. It writes its
 * config, a self-signed certificate, its data, pid and log under target/prosody/PORT of the worktree, takes a
 * free port for direct TLS, serves the domain of the app's JIDs (chat.example, rooms at conference.chat.example),
 * registers accounts with prosodyctl and points the app at itself through the settings "app.xmpp" and
 * "app.xmpp.pin" (see network/Endpoints). close() stops it (and a JVM shutdown hook, should a run end early).
 * It runs as the caller does; as root Prosody needs run_as_root, which its config sets.
 */
public final class XmppServer implements AutoCloseable {

    public static final String DOMAIN = "chat.example";

    private final Path dir;
    private final Path config;
    private final int port;
    private final String pin;
    private final Process process;
    private final Thread hook;
    private final List<XMPPTCPConnection> clients = new ArrayList<>();

    private XmppServer(int port) throws Exception {
        this.port = port;
        dir = Paths.get("target", "prosody", String.valueOf(port)).toAbsolutePath();
        deleteTree(dir.toFile());
        Files.createDirectories(dir.resolve("data"));
        run("openssl", "req", "-x509", "-newkey", "rsa:2048", "-nodes", "-days", "30", "-subj", "/CN=" + DOMAIN,
                "-addext", "subjectAltName=DNS:" + DOMAIN + ",DNS:conference." + DOMAIN,
                "-keyout", dir.resolve("key.pem").toString(), "-out", dir.resolve("cert.pem").toString());
        X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509")
                .generateCertificate(new ByteArrayInputStream(Files.readAllBytes(dir.resolve("cert.pem"))));
        StringBuilder hex = new StringBuilder("SHA256:");
        for (byte b : MessageDigest.getInstance("SHA-256").digest(cert.getPublicKey().getEncoded())) hex.append(String.format("%02x", b));
        pin = hex.toString();
        config = dir.resolve("prosody.cfg.lua");
        Files.write(config, String.join("\n",
                "-- written by testsupport.XmppServer for one test run",
                "run_as_root = true",
                "pidfile = \"" + dir.resolve("prosody.pid") + "\"",
                "data_path = \"" + dir.resolve("data") + "\"",
                "certificates = \"" + dir + "\"",
                "log = { info = \"" + dir.resolve("prosody.log") + "\" }",
                "interfaces = { \"127.0.0.1\" }",
                "local_interfaces = { \"127.0.0.1\" }",
                "c2s_ports = { }", "s2s_ports = { }", "component_ports = { }", "http_ports = { }", "https_ports = { }",
                "c2s_direct_tls_ports = { " + port + " }",
                "modules_enabled = { \"roster\", \"saslauth\", \"tls\", \"disco\", \"ping\", \"vcard\", \"private\" }",
                "modules_disabled = { \"s2s\" }",
                "authentication = \"internal_hashed\"",
                "ssl = { certificate = \"" + dir.resolve("cert.pem") + "\", key = \"" + dir.resolve("key.pem") + "\" }",
                "c2s_direct_tls_ssl = { certificate = \"" + dir.resolve("cert.pem") + "\", key = \"" + dir.resolve("key.pem") + "\" }",
                "VirtualHost \"" + DOMAIN + "\"",
                "c2s_direct_tls_host = \"" + InetAddress.getLoopbackAddress().getHostName() + "\"",
                "Component \"conference." + DOMAIN + "\" \"muc\"", "").getBytes(StandardCharsets.UTF_8));
        process = new ProcessBuilder("prosody", "-F", "--config", config.toString())
                .redirectErrorStream(true).redirectOutput(dir.resolve("prosody.out").toFile()).start();
        hook = new Thread(this::stop);
        Runtime.getRuntime().addShutdownHook(hook);
        for (int i = 0; !listening(); i++) {
            if (!process.isAlive() || i > 150) {
                stop();
                throw new IllegalStateException("Prosody did not start on port " + port + ": "
                        + new String(Files.readAllBytes(dir.resolve("prosody.out")), StandardCharsets.UTF_8));
            }
            Thread.sleep(100);
        }
    }

    /**
     * Starts a server with these accounts (password: password(name)) and points the app's XMPP client at it: the
     * setting is read when the app builds its connection manager, so a manager built earlier in the run is dropped.
     * The app's database is opened anew as well (this test's, empty as a new install's), so a test seeds it after this.
     */
    public static XmppServer start(String... accounts) throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        XmppServer server = new XmppServer(port);
        for (String account : accounts) server.register(account);
        System.setProperty("app.xmpp", "127.0.0.1:" + port + "/" + DOMAIN);
        System.setProperty("app.xmpp.pin", server.pin);
        resetConnectionManager();
        resetDatabase();
        return server;
    }

    public static String password(String account) {
        return "clave-" + account;
    }

    public static String jid(String account) {
        return account + "@" + DOMAIN;
    }

    public void register(String account) throws Exception {
        run("prosodyctl", "--config", config.toString(), "register", account, DOMAIN, password(account));
    }

    /**
     * What the app keeps after its first XMPP sign-in on this device: the account's credentials (saved on
     * authentication), auto-login on, the backup offer of the first sign-in already made, and the module id the
     * login screen sets.
     */
    public void signedIn(String account) {
        DatabaseHelper.getExtraTable().saveCredentials(account, password(account));
        ConfigStore.setBoolean(true);
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit()
                .putBoolean("first_backup", false).commit();
        LicenseManager.setStoredInt(67);
    }

    /** Another user's client, signed in over direct TLS and trusting this server's certificate only. */
    public XMPPTCPConnection client(String account) throws Exception {
        XMPPTCPConnection connection = new XMPPTCPConnection(XMPPTCPConnectionConfiguration.builder()
                .setSocketFactory(PinningSslContextFactory.createSslContext(pin).getSocketFactory())
                .setXmppDomain(DOMAIN).setHostAddress(InetAddress.getLoopbackAddress()).setPort(port)
                .setUsernameAndPassword(account, password(account)).setResource("prueba").build());
        connection.connect().login();
        clients.add(connection);
        return connection;
    }

    /** Makes two accounts each other's contacts (subscription both), as two users who accepted each other. */
    public void contacts(String account, String other, String otherName) throws Exception {
        XMPPTCPConnection a = client(account), b = client(other);
        Roster ra = Roster.getInstanceFor(a), rb = Roster.getInstanceFor(b);
        ra.setSubscriptionMode(Roster.SubscriptionMode.accept_all);
        rb.setSubscriptionMode(Roster.SubscriptionMode.accept_all);
        ra.createEntry(JidCreate.bareFrom(jid(other)), otherName, null);
        rb.createEntry(JidCreate.bareFrom(jid(account)), account, null);
        waitFor(() -> {
            RosterEntry entry = ra.getEntry(JidCreate.bareFromOrThrowUnchecked(jid(other)));
            return entry != null && entry.getType() == RosterPacket.ItemType.both;
        });
        a.disconnect();
        b.disconnect();
    }

    /**
     * Waits until the app is signed in to the server and its roster and chat managers have been set up on that
     * session (the sign-in hands the connection to both, which finish on their own queues).
     */
    public static void awaitAppSignedIn() throws Exception {
        Field chatConnection = XmppChatManager.class.getDeclaredField("connection");
        chatConnection.setAccessible(true);
        waitFor(() -> {
            try {
                return ApplicationSingleton.getInstance().isReady() && ApplicationSingleton.getActiveSession() != null
                        && chatConnection.get(XmppChatManager.getInstance()) == ApplicationSingleton.getActiveSession();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        for (Object manager : new Object[]{RosterManager.getInstance(), XmppChatManager.getInstance()}) {
            for (Field field : manager.getClass().getDeclaredFields()) {
                if (field.getType() != LooperThread.class) continue;
                field.setAccessible(true);
                CountDownLatch done = new CountDownLatch(1);
                ((LooperThread) field.get(manager)).post(done::countDown);
                waitFor(() -> done.getCount() == 0);
            }
        }
    }

    /** Runs the main looper until the condition holds (the app works on its own threads); fails after 20 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            Thread.sleep(100);
        }
        throw new AssertionError("condition not met in 20 s");
    }

    /** Signs the app and the other clients out, points the app away from the server again and stops it. */
    @Override
    public void close() throws Exception {
        ConnectionManager.getInstance().disconnect();
        for (XMPPTCPConnection client : clients) client.disconnect();
        System.clearProperty("app.xmpp");
        System.clearProperty("app.xmpp.pin");
        resetConnectionManager();
        stop();
        Runtime.getRuntime().removeShutdownHook(hook);
    }

    private void stop() {
        process.destroy();
        try {
            if (!process.waitFor(10, TimeUnit.SECONDS)) process.destroyForcibly();
        } catch (InterruptedException e) {
            process.destroyForcibly();
        }
    }

    private boolean listening() {
        try (Socket socket = new Socket(InetAddress.getLoopbackAddress(), port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The app keeps one connection manager (and its last server address) for the process. */
    private static void resetConnectionManager() throws ReflectiveOperationException {
        for (String name : new String[]{"instance", "address"}) {
            Field field = ConnectionManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * The app keeps one database helper for the process: one an earlier test of this JVM opened holds that test's
     * rows, among them rooms to rejoin and messages still pending, which the next sign-in acts on (joins and sends
     * that fail once that session drops make the app sign in again by itself).
     */
    private static void resetDatabase() throws ReflectiveOperationException {
        Field helper = DatabaseHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    private void run(String... command) throws Exception {
        Process p = new ProcessBuilder(command).redirectErrorStream(true).redirectOutput(dir.resolve("commands.out").toFile()).start();
        if (!p.waitFor(60, TimeUnit.SECONDS) || p.exitValue() != 0) {
            throw new IllegalStateException(String.join(" ", command) + " failed: "
                    + new String(Files.readAllBytes(dir.resolve("commands.out")), StandardCharsets.UTF_8));
        }
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) for (File child : children) deleteTree(child);
        file.delete();
    }
}
