package com.belreto.en.RallaVikToDo.application;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.data.config.data.ConfigDatabase;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.activity.model.ActivityRecord;
import app.license.manager.LicenseManager;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.utils.ClientLoginException;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;
import com.belreto.en.RallaVikToDo.xmpp.NotificationsService;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;

import org.jivesoftware.smack.tcp.XMPPTCPConnection;

/**
 * The app's Application (manifest android:name). Holds the session flags in the "Pref_generales"
 * preferences that AppPreferences uses ("session_enable", "user_session"), the foreground and
 * XMPP-presence state, and hands screen and event tracking to Firebase Analytics. WorkManager starts
 * on its first use with its default settings (the home enqueues ClearActivityWorker).
 */
public class ApplicationSingleton extends Application implements androidx.work.Configuration.Provider {

    private static ApplicationSingleton instance;
    /** True while a screen that reports its resume/pause is in the foreground. */
    private static boolean appVisible;
    /** True once the XMPP presence was sent after login; contacts and groups load only then. */
    private boolean presenceAvailable;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(this));
        Logger.addLogAdapter(new DisabledCallback(this, PrettyFormatStrategy.newBuilder().build()));
        // The config store (database password, keys) is read from the first DatabaseHelper use on;
        // both helpers hand out their tables only once built.
        ConfigDatabase.getInstance();
        DatabaseHelper.getInstance();
    }

    public static ApplicationSingleton getInstance() {
        return instance;
    }

    @Override
    public androidx.work.Configuration getWorkManagerConfiguration() {
        return new androidx.work.Configuration.Builder().build();
    }

    public static Context getContext() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** The authenticated XMPP connection, or null when there is none. */
    public static XMPPTCPConnection getActiveSession() {
        ConnectionManager manager = ConnectionManager.getInstance();
        return manager.hasAuthenticatedSession() ? manager.getConnection() : null;
    }

    public static void onAppResumed() {
        appVisible = true;
        AppPreferences.setBackground(false);
    }

    public static void onAppPaused() {
        appVisible = false;
        AppPreferences.setBackground(true);
    }

    private SharedPreferences preferences() {
        return getSharedPreferences("Pref_generales", Context.MODE_PRIVATE);
    }

    public void trackScreen(String screenName) {
        Bundle bundle = new Bundle();
        bundle.putString("screen_name", screenName);
        FirebaseAnalytics.getInstance(this).logEvent("screen_view", bundle);
    }

    public void trackScreenView(String screenName) {
        trackScreen(screenName);
    }

    public void logEvent(String eventName) {
        FirebaseAnalytics.getInstance(this).logEvent(eventName, null);
    }

    public boolean isLoggedIn() {
        return preferences().getBoolean("session_enable", false);
    }

    /** A session the companion apps may read: logged in and holding a licence. */
    public boolean isSessionActive() {
        return isLoggedIn() && LicenseManager.getInstance().getLicense() != null;
    }

    public boolean isReady() {
        return presenceAvailable;
    }

    public boolean isActive() {
        return appVisible;
    }

    public boolean isButtonPanic() {
        return AppPreferences.isButtonPanic();
    }

    /** Stores the session user; an empty user marks the session as signed out. */
    public void setSession(String user) {
        preferences().edit()
                .putString("user_session", user)
                .putBoolean("session_enable", !user.isEmpty())
                .apply();
    }

    /** Ends the session (remote logout): clears it, drops the XMPP connection and tells the user. */
    public void closeSession(String message) {
        AppPreferences.clearSession();
        stopConnection();
        showMessage(message);
    }

    public void restoreSession() {
        startConnection();
    }

    /** The cloud login succeeded: the XMPP keep-alive service is started for the new session. */
    public void onLogin() {
        startService(new Intent(this, NotificationsService.class));
    }

    /** The XMPP login was confirmed: the session of the licence's user is marked active. */
    public void onLoginConfirmed() {
        ActivityRecord license = LicenseManager.getInstance().getLicense();
        preferences().edit()
                .putString("user_session", license != null ? license.getSuffix() : "")
                .putBoolean("session_enable", true)
                .apply();
    }

    public void onPresenceAvailable() {
        presenceAvailable = true;
    }

    public void startConnection() {
        if (!isLoggedIn())
            return;
        try {
            ConnectionManager.getInstance().startSession();
        } catch (ClientLoginException.DuplicateLoginException ignored) {
            // a session is already being opened
        }
    }

    public void stopConnection() {
        presenceAvailable = false;
        ConnectionManager.getInstance().disconnect();
    }

    public void restartService() {
        startService(new Intent(this, NotificationsService.class));
    }

    public void notifyResumed() {
        onAppResumed();
    }

    public void showMessage(final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ApplicationSingleton.this, message, Toast.LENGTH_LONG).show();
            }
        });
    }

    /** Asks the backend for the licence again (FCM "validate license"). */
    public void validateLicense() {
        CloudApi.getInstance().loadLicenseUserProfile();
    }
}
