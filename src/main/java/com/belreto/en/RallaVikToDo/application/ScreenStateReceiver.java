package com.belreto.en.RallaVikToDo.application;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;

import common.internal.logging.Logger2;

/**
 * Screen on/off monitor, registered by ConnectionManager once the XMPP session is authenticated.
 * When the screen comes back on, the XMPP session is checked and reopened if it was lost.
 */
public class ScreenStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            Logger2.debug("screen on");
            ConnectionManager.getInstance().refreshSession(false);
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            Logger2.debug("screen off");
        }
    }
}
