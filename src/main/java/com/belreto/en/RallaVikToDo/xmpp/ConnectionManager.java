/*
 * Keeps one XMPP client session for the whole process on top of Smack. A lazily created singleton
 * builds a TLS connection configuration once, then runs login, connect and reconnect work as tasks
 * on its own looper thread, always posting them while holding the ConnectionManager class lock.
 * login stores the credentials and posts a LoginTask, which builds a fresh XMPPTCPConnection
 * carrying the shared listeners and then queues a ConnectTask. onAuthenticated publishes the
 * connection, sends presence and starts ping, roster and chat services. refreshSession and its
 * callback variant allow one connection test per 30 seconds, tracked through lastTimestamp.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import android.content.Intent;
import android.content.IntentFilter;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ReconnectSettings;
import com.belreto.en.RallaVikToDo.application.ScreenStateReceiver;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.login.XmppConnectionHolder;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.network.Endpoints;
import com.belreto.en.RallaVikToDo.profile.model.PhotoUpdate;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.ClientLoginException;
import com.belreto.en.RallaVikToDo.utils.LooperThread;
import com.belreto.en.RallaVikToDo.utils.SimpleSHA1;
import com.crashlytics.android.Crashlytics;
import common.internal.logging.Logger2;
import app.activity.model.ActivityRecord;
import app.license.manager.LicenseManager;
import security.tls.pinning.PinningSslContextFactory;
import org.jxmpp.stringprep.XmppStringprepException;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;
import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.ConnectionListener;
import org.jivesoftware.smack.ReconnectionManager;
import org.jivesoftware.smack.SASLAuthentication;
import org.jivesoftware.smack.SmackConfiguration;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaListener;
import org.jivesoftware.smack.filter.StanzaFilter;
import org.jivesoftware.smack.filter.StanzaTypeFilter;
import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.packet.Presence;
import org.jivesoftware.smack.packet.Stanza;
import org.jivesoftware.smack.sasl.core.SCRAMSHA1Mechanism;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smack.tcp.XMPPTCPConnectionConfiguration;
import org.jivesoftware.smackx.ping.PingFailedListener;
import org.jivesoftware.smackx.ping.PingManager;

/**
 * Abstraction for managing & terminating connection states.
 */
public class ConnectionManager {
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile ConnectionManager instance;
    /**
     * Last server address that resolved successfully, shared by every configuration build; it
     * stays null until a lookup succeeds, and a failed lookup keeps the previous value.
     */
    private static volatile InetAddress address = null;
    /**
     * Single worker thread: tasks run one after another in posting order, and startSession cancels
     * anything still pending before it queues a reconnect.
     */
    private final LooperThread taskQueue = new LooperThread("connection-manager");
    private long createdTime = System.currentTimeMillis();
    /**
     * A plain int marked with a source-only annotation that lists no values; LoginTask sets it to
     * 3, and both refresh methods skip their test while it is 6.
     */
    @ConnectionStatus
    int status;
    /**
     * Written by the refresh methods under the class lock just before they post a connection test
     * task.
     */
    boolean forced = false;
    /**
     * Set by LoginTask before it builds a connection; together with an authenticated connection it
     * makes a later LoginTask return early.
     */
    boolean authenticating = false;
    /**
     * Replaced by each LoginTask that gets past its early checks, so callers that read it can see
     * a different connection between calls.
     */
    XMPPTCPConnection connection = null;
    String username;
    /**
     * Kept so onAuthenticated can pass the credentials on to ProfileManager.
     */
    private String password;
    /**
     * Pinned TLS context; it stays null if creating it threw, and the constructor then falls back
     * to a default context for the socket factory.
     */
    private SSLContext sslContext;
    /**
     * Limits both the sync listener and the interceptor to Message stanzas, so presence and IQ
     * stanzas bypass them.
     */
    private final StanzaFilter messageFilter = new StanzaTypeFilter(Message.class);
    /**
     * Built once in the constructor and then changed by every LoginTask (compression, host
     * address, credentials), so these settings carry over from one login to the next.
     */
    XMPPTCPConnectionConfiguration.Builder configBuilder;
    private StanzaListener syncStanzaListener = null;
    private StanzaListener stanzaInterceptor = null;
    /**
     * Created once, so the same listener instance is attached to every connection that LoginTask
     * creates.
     */
    private final ConnectionListener connectionListener = new ConnectionStateListener(this);

    private final PingFailedListener pingFailedListener = new PingFailureListener(this);

    PingManager pingManager;

    /**
     * Start time of the last connection test; it begins at 0, so the first refresh call always
     * passes the 30-second check.
     */
    private long lastTimestamp;
    /**
     * Non-null once registration has succeeded, which keeps the screen receiver from being
     * registered twice.
     */
    private ScreenStateReceiver screenReceiver = null;
    /**
     * Hands the current connection to the roster and chat managers; onAuthenticated calls it after
     * ping is configured, so both managers use the newly authenticated connection.
     */
    private void registerServices() {
        RosterManager.getInstance().start(connection);
        XmppChatManager.getInstance().connect2(connection);
    }

    /**
     * Needs a connection that LoginTask has already built. When LoginTask calls this on the looper
     * thread, the ConnectTask runs only after the current task has finished.
     */
    private void runConnect() throws IllegalStateException {
        Logger2.debug("Connect.");
        if (connection == null) throw new IllegalStateException();
        synchronized (ConnectionManager.class) {
            taskQueue.post(new ConnectTask(this));
        }
    }
    /**
     * Updates the login status of the stored login when the application is not active.
     */
    final void registerDeviceToken(){
        try {
            if(!ApplicationSingleton.getInstance().isActive()) {
                ActivityRecord AL = LicenseManager.getInstance().getLicense();
                if( AL != null )
                    CloudApi.getInstance().changeLoginStatus(AL.getSuffix(), false, new LoginStatusListener(this));
            }
        } catch (Exception e) {Logger2.error(e.getMessage());}
    }
    /**
     * Handler for screen on/off monitoring
     */
    private void registerScreenReceiver(){
        try {
            // Early return keeps a second receiver from being registered for the same screen
            // events.
            if (screenReceiver != null) return;
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            ScreenStateReceiver mReceiver = new ScreenStateReceiver();
            ApplicationSingleton.getInstance().registerReceiver(mReceiver, filter);
            screenReceiver = mReceiver;
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Handler for triggering connections
     */
    final void restartSession() {
        // The nested lock inside startSession is the same class monitor, which Java allows because
        // monitors are reentrant.
        synchronized (ConnectionManager.class) {
            try {
                Logger2.debug("restart");
                startSession();
            } catch (ClientLoginException.DuplicateLoginException ignored) {
                Logger2.debug("No further action required");
            }
        }
    }
    /**
     * Construction order matters: the pinned context is tried first, the listeners are created,
     * and then global Smack settings and the shared configBuilder are set up.
     */
    private ConnectionManager(String resource) {
        try {
            sslContext = PinningSslContextFactory.createSslContext(Endpoints.xmppPin("SHA256:0ac9e1c5e875becb8c3d99953daabdcee7e365bb4203658372344ea3764c2666"));
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        syncStanzaListener = new IncomingStanzaListener(this);
        stanzaInterceptor =new EmptyStanzaListener(this);
        try {
            // The local variable shadows the field, so the default fallback never overwrites it;
            // setCustomSSLContext still receives the field itself.
            SSLContext sslContext = this.sslContext;
            if (sslContext == null) {
                sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, null, null);
            }
            // These are process-wide Smack defaults and affect every connection; the reply timeout
            // is 15000 ms, that is 15 seconds.
            SmackConfiguration.DEBUG = false;
            SmackConfiguration.setDefaultReplyTimeout(15000);
            XMPPTCPConnection.setUseStreamManagementDefault(true);
            XMPPTCPConnection.setUseStreamManagementResumptionDefault(true);
            // The host address here is whatever resolveServerAddress last stored and may be null;
            // LoginTask sets it again before each build. With setSendPresence(false), presence
            // goes out only through the send*Presence methods.
            configBuilder = XMPPTCPConnectionConfiguration.builder()
                    .setSocketFactory(sslContext.getSocketFactory())
                    .setCustomSSLContext(this.sslContext)
                    .setXmppDomain(Endpoints.xmppDomain("@xmpp.example"))
                    .setHostAddress(address)
                    .setPort(Endpoints.xmppPort(5223))
                    .setResource(resource)
                    .setSendPresence(false)
                    .setHostnameVerifier(new NonNullHostnameVerifier(this));
            // Registers SCRAM-SHA-1 and removes it from Smack's blacklist so it can be chosen
            // during authentication.
            SASLAuthentication.registerSASLMechanism(new SCRAMSHA1Mechanism());
            SASLAuthentication.unBlacklistSASLMechanism("SCRAM-SHA-1");
        } catch (KeyManagementException | NoSuchAlgorithmException e) {
            e.printStackTrace();
            throw new IllegalStateException(e);
        } catch (XmppStringprepException e) {
            e.printStackTrace();
        }
    }
    /**
     * Resolves the XMPP server's address.
     * @return the resolved address, or the previous one if resolution fails
     */
    public static InetAddress resolveServerAddress() {
        try {
            address = InetAddress.getByName(Endpoints.xmppHost("chat.xmpp.example"));
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }
        return address;
    }
    /**
     * Get the ConnectionManager with default params.
     * @return ConnectionManager
     */
    public static ConnectionManager getInstance() {
        // Reading the volatile into a local means the common path touches it once and takes no
        // lock.
        ConnectionManager proxInstance = instance;
        if (proxInstance == null) synchronized (ConnectionManager.class) {
            if ((proxInstance = instance) == null) {
                proxInstance = instance = new Builder().build2();
            }
        }
        return proxInstance;
    }

    public static void startDelayed() {
        // Opens the connection 2000 ms (two seconds) later on the shared push queue, not right
        // away.
        AppUtils.pushQueue.postDelayed(new ConnectionOpener(), 2000);
    }

    public void enableReconnect() {
        // Reads the field once, so a connection swapped in by LoginTask cannot change it partway
        // through the method.
        XMPPTCPConnection connection = this.connection;
        if (connection == null) return;
        ReconnectionManager reconnectionManager = ReconnectionManager.getInstanceFor(connection);
        if (reconnectionManager != null) try {
            reconnectionManager.enableAutomaticReconnection();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
    public long getLastTimestamp() {
        return lastTimestamp;
    }
    public XMPPTCPConnection getConnection() {
        return connection;
    }
    public boolean hasAuthenticatedSession() {
        // Reads the field once, so the null check and isAuthenticated apply to the same
        // connection.
        AbstractXMPPConnection connection = this.connection;
        return connection != null && connection.isAuthenticated();
    }
    public boolean sendOfflinePresence() {
        Presence presence;
        // Unavailable presence with an empty status, priority 0 and mode away.
        presence = new Presence(Presence.Type.unavailable, "", 0, Presence.Mode.away);
        try {
            connection.sendStanza(presence);
        } catch (SmackException.NotConnectedException e) {
            // Only a NotConnectedException gives false; an interruption is printed and the method
            // still returns true.
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return true;
    }
    public boolean sendOnlinePresence() {
        Presence presence;
        // The status text comes from the preferences, with priority 0.
        presence = new Presence(Presence.Type.available, AppPreferences.getStatus(), 0, Presence.Mode.available);
        if (DatabaseHelper.getProfileTable().getCurrentUser() != null) try {
            // The hash is computed over the text form of the photo bytes, not the raw bytes: for
            // example, bytes {1, 2} are hashed as the string "[1, 2]".
            String encrypted = SimpleSHA1.INSTANCE.SHA1(Arrays.toString(DatabaseHelper.getProfileTable().getCurrentUser().getPhoto()));
            PhotoUpdate photoUpdate = new PhotoUpdate();
            photoUpdate.setHash(encrypted);
            presence.addExtension(photoUpdate);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            connection.sendStanza(presence);
        } catch (SmackException.NotConnectedException e) {
            Logger2.debug("sent presence failed");
            return false;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Logger2.debug("sent presence successfully");
        return true;
    }
    public void disconnect() {
        // A connection that is connected but not authenticated is left open.
        if (hasAuthenticatedSession())
        connection.disconnect();
    }
    public void startSession() throws ClientLoginException.DuplicateLoginException {

        synchronized (ConnectionManager.class) {
            // Pending login, connect or reconnect tasks are dropped, so the ReconnectTask is the
            // only queued work.
            taskQueue.cancelAll();

            Logger2.debug("startSession");
            Logger2.debug("connection manager status "+status);
            taskQueue.post(new ReconnectTask(this));
        }
    }
    public void disableReconnect() {
        XMPPTCPConnection connection = this.connection;
        if (connection == null) return;
        ReconnectionManager reconnectionManager = ReconnectionManager.getInstanceFor(connection);
        if (reconnectionManager != null) try {
            reconnectionManager.disableAutomaticReconnection();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    public void sendStanza(Stanza stanza) throws SmackException.NotConnectedException, InterruptedException {
        connection.sendStanza(stanza);
    }

    public void setLastTimestamp(long lastTimestamp) {
        this.lastTimestamp = lastTimestamp;
    }

    /**
     * Performs login on the entered credentials.
     *
     * @see com.belreto.en.RallaVikToDo.xmpp.ConnectionStateListener
     */
    public void login(@NotNull String username, @NotNull String password) {

        // The credentials are stored on the manager for onAuthenticated and also copied into the
        // task, which uses its own copies.
        synchronized (ConnectionManager.class) {

            this.username = username;
            this.password = password;
            taskQueue.post(new LoginTask(username, password));
        }
    }
    /**
     * Allows one connection test per 30 seconds. For example, with lastTimestamp 100000 a call at
     * 125000 has 25000 elapsed and does nothing; a call at 131000 has 31000 elapsed, so it stores
     * the new time and posts a ConnectionTestTask on the stage queue. Any exception is only
     * logged.
     */
    public void refreshSession(final boolean forced) {
        try {
            long now = System.currentTimeMillis();
            long lastAccess = getInstance().getLastTimestamp();
            long elapsed = now - lastAccess;
            if (elapsed > 30000 && status != 6) {
                // The timestamp is stored before the task is posted, so calls that arrive while
                // the test is running are throttled.
                getInstance().setLastTimestamp(System.currentTimeMillis());
                synchronized (ConnectionManager.class) {
                    this.forced=forced;
                    AppUtils.postToStageQueue(new ConnectionTestTask(this));
                }
            }
        }catch (Exception e){
            Logger2.error(e.getMessage());
        }
    }
    /**
     * Makes sure a session is open: the connection is tested and a new session started when it
     * is lost (at most every 30 seconds, like refreshSession).
     */
    public void connect(boolean forced) {
        refreshSession(forced);
    }

    /**
     * Back in the foreground (false), the session is checked and reopened if it was lost.
     */
    public void setInBackground(boolean inBackground) {
        if (!inBackground) refreshSession(false);
    }

    public interface ResultCallback {
        void onResult(boolean result);
    }
    /**
     * Uses the same 30-second and status rules as refreshSession, but when the test is skipped the
     * callback is called right away on the caller's thread with false; otherwise the posted task
     * receives the callback.
     */
    public void refreshSessionWithCallback(final boolean forced, ResultCallback callback) {
        long now = System.currentTimeMillis();
        long lastAccess = getInstance().getLastTimestamp();
        long elapsed = now - lastAccess;
        if (elapsed > 30000 && status != 6) {
            getInstance().setLastTimestamp(System.currentTimeMillis());
            synchronized (ConnectionManager.class) {
                this.forced=forced;
                AppUtils.postToStageQueue(new ConnectionTestCallbackTask(this, callback));
            }
        }
        else callback.onResult(false);
    }

    private void configurePing(@NotNull XMPPTCPConnection connection) {
        // Each new connection gets its own PingManager, which pings every 120 seconds; the field
        // refers to the latest one, and failures go to the shared PingFailureListener.
        pingManager = PingManager.getInstanceFor(connection);
        pingManager.setPingInterval(120);
        pingManager.registerPingFailedListener(pingFailedListener);
    }

    /**
     * Needs an authenticated connection, because connection.getUser() supplies the JID. The
     * profile JID is set before CloudApi.configure reads it, and presence is sent before the
     * application is told presence is available.
     */
    public void onAuthenticated() {
        Logger2.debug("Confirming authentication");
        ProfileManager.getInstance().loginIfDisconnected(username,password);
        ProfileManager.getInstance().setUserJid(connection.getUser().asEntityBareJid());
        ProfileManager.getInstance().setUser(DatabaseHelper.getProfileTable().getCurrentUser());

        try{

            // With no stored user, or a user without an email, the profile is fetched from the
            // cloud; a failure is logged and reported to Crashlytics, and the remaining setup
            // still runs.
            if(ProfileManager.getInstance().getUser()==null|| ProfileManager.getInstance().getUser().getEmail()==null || ProfileManager.getInstance().getUser().getEmail().isEmpty()) {
                Logger2.debug("_GET_USER: email is empty");
                CloudApi.getInstance().loadLicenseUserProfile();
            }

        }catch (Exception e){
            Logger2.error(e.getMessage());
            Crashlytics.logException(e);
        }
        ApplicationSingleton.getInstance().onLoginConfirmed();
        EventBus.getDefault().post(new XmppConnectionHolder(connection));
        CloudApi.getInstance().configure(ProfileManager.getInstance().getUserJid().asEntityBareJidString());
        sendOnlinePresence();
        ApplicationSingleton.getInstance().onPresenceAvailable();
        registerScreenReceiver();
        AppPreferences.setTrackingEnabled(true);
        configurePing(connection);
        registerServices();
        ReconnectSettings.getInstance();
        // Automatic reconnection is enabled only when the settings ask for it; otherwise Smack's
        // default for the connection stays in effect.
        if (ReconnectSettings.getInstance().isAutoReconnectEnabled()) {
            enableReconnect();
        }
    }

    /**
     * Exists only in source, so it adds no runtime checks on status.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ConnectionStatus {

    }

    /**
     * Inner class, so it reads and replaces the manager's fields directly; it runs on the
     * taskQueue thread.
     */
    private class LoginTask implements Runnable {
        final String username;
        final String password;

        LoginTask(String username, String password) {
            this.username = username;
            this.password = password;
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            Logger2.debug("connectionListener object:" + String.valueOf(connectionListener));
            status = 3;
            // The first case returns early because the session is already authenticated. In the
            // second case a connection that is connected but not authenticated is shut down
            // immediately and reconnected as it is, without building a new configuration.
            if (authenticating && connection != null && connection.isAuthenticated()) {
                Logger2.debug("xmppConnection authenticated:" + connection.isAuthenticated());
                return;
            } else if (connection != null && connection.isConnected()) {
                Logger2.debug("xmppConnection connected:" + String.valueOf(connection) + " proceeding to disconnect");
                connection.instantShutdown();
                runConnect();
                return;
            }
            // Set before the build, so a later LoginTask that finds this connection authenticated
            // returns early.
            authenticating = true;
            Logger2.debug("login");
            configBuilder.setCompressionEnabled(true);
            // The server's address, as ReconnectTask resolves it (unresolved, Smack looks the domain up).
            configBuilder.setHostAddress(resolveServerAddress());
            configBuilder.setUsernameAndPassword(username, password);
            XMPPTCPConnectionConfiguration config = configBuilder.build();
            // Listeners are attached before runConnect, so events raised while the connection is
            // being made are seen.
            connection = new XMPPTCPConnection(config);
            connection.addConnectionListener(connectionListener);
            connection.addSyncStanzaListener(syncStanzaListener,messageFilter);
            connection.addPacketInterceptor(stanzaInterceptor,messageFilter);
            // Stream management and resumption are set on this connection as well as through the
            // process-wide defaults set in the constructor.
            connection.setUseStreamManagement(true);
            connection.setUseStreamManagementResumption(true);
            runConnect();
        }
    }
    public static class Builder {
        /**
         * Fixed resource part for the client's JID, passed into the configuration.
         */
        String resource = "TaskClientApp";

        public ConnectionManager build2() { return new ConnectionManager(resource); }
    }

}
