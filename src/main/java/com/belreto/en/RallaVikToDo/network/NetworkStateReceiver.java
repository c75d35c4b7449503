/*
 * Turns connectivity broadcasts into ConnectionEvent posts on the default EventBus. onReceive
 * hands the intent to networkIntent, which reads the active network from ConnectivityManager and
 * records a changed network type and subtype in AppPreferences. It then posts either a
 * disconnected event or a connected one whose speed value is chosen from the network type. A
 * connected broadcast with no active session also calls ApplicationSingleton's restoreSession
 * before the event is posted.
 */
package com.belreto.en.RallaVikToDo.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.model.ConnectionEvent;

import common.internal.logging.Logger2;

import org.greenrobot.eventbus.EventBus;

@Keep
public class NetworkStateReceiver extends BroadcastReceiver {
    private static final String TAG = "NetworkStateReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        networkIntent(intent, context,"nettrack");
    }

    private void networkIntent(Intent intent, Context ctx, String tag) {
        Bundle extras = intent.getExtras();
        // An intent without extras is ignored: no event is posted and preferences are left
        // untouched.
        if (extras != null) {
            ConnectionEvent event = ConnectionEvent.create();
            ConnectivityManager conn = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
            // A null active network is treated as no connection and handled by the final else
            // branch, which posts a disconnected event.
            NetworkInfo info = conn.getActiveNetworkInfo();
            if (info != null) {
                boolean isWiFi = (info.getType() == ConnectivityManager.TYPE_WIFI);
                boolean isMobile = (info.getType() == ConnectivityManager.TYPE_MOBILE);
                boolean isConn = info.isConnected();
                int networkSubtype = info.getSubtype();


                // The type and subtype are written only when hasChangeNetwork returns true for
                // them, so repeated broadcasts for an unchanged network do not rewrite them; this
                // runs before the connected check, so it also happens for a network that is
                // present but not connected.
                if(AppPreferences.hasChangeNetwork(info.getType(), info.getSubtype())){
                    Logger2.log("networkIntent: " + AppPreferences.hasChangeNetwork(info.getType(), info.getSubtype()));
                    AppPreferences.setNetworkTypeAndSubtype(info.getType(),info.getSubtype());
                }

                if (!isConn) {

                    event.setConnected(false);
                    EventBus.getDefault().post(event);

                } else {
                    event.setConnected(true);
                    // restoreSession runs only when no active session exists, so a connected
                    // broadcast while a session is live leaves it alone.
                    if (ApplicationSingleton.getActiveSession() == null ){
                        ApplicationSingleton.getInstance().restoreSession();
                    }

                    // A connected network that is neither Wi-Fi nor mobile, for example Ethernet,
                    // gets setConnected(true) but is never posted, so subscribers hear nothing for
                    // it.
                    if (!isWiFi) {
                        if (isMobile) {
                            // Subtype to speed: GPRS, EDGE, UMTS and CDMA give 0; EVDO_0, EVDO_A,
                            // EVDO_B, HSDPA, HSPA and any unlisted subtype give 2; LTE, EHRPD and
                            // HSPAP give 3. For example, an LTE connection posts speed 3 and an
                            // EDGE one posts speed 0.
                            switch (networkSubtype) {
                                case TelephonyManager.NETWORK_TYPE_GPRS:
                                    event.setSpeed(0);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_EDGE:
                                    event.setSpeed(0);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_UMTS:
                                    event.setSpeed(0);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_CDMA:
                                    event.setSpeed(0);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                                    event.setSpeed(2);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                                    event.setSpeed(2);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_HSDPA:
                                    event.setSpeed(2);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_HSPA:
                                    event.setSpeed(2);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                                    event.setSpeed(2);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_LTE:
                                    event.setSpeed(3);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_EHRPD:
                                    event.setSpeed(3);
                                    break;

                                case TelephonyManager.NETWORK_TYPE_HSPAP:
                                    event.setSpeed(3);
                                    break;

                                default:
                                    event.setSpeed(2);
                                    break;
                            }
                            EventBus.getDefault().post(event);
                        }
                    } else {

                        // Wi-Fi always gets 3, the same value as the highest mobile subtypes.
                        event.setSpeed(3);
                        EventBus.getDefault().post(event);
                    }
                }
            }else{
                ConnectionEvent networkEvent = ConnectionEvent.create();
                networkEvent.setConnected(false);
                EventBus.getDefault().post(networkEvent);
            }
        }
    }
}
