package com.belreto.en.RallaVikToDo.application;

import android.content.Context;

/**
 * Whether Smack's automatic reconnection is turned on for the XMPP session once it is
 * authenticated (ConnectionManager.onAuthenticated). Kept in the "Pref_generales" preferences.
 */
public class ReconnectSettings {
    private static ReconnectSettings instance;

    public static synchronized ReconnectSettings getInstance() {
        if (instance == null) instance = new ReconnectSettings();
        return instance;
    }

    public boolean isAutoReconnectEnabled() {
        return ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE)
                .getBoolean("auto_reconnect", true);
    }
}
