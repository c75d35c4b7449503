/*
 * Handles a reminder broadcast: it reads the id and text from the extras and raises a notification
 * while holding a partial wake lock. Any exception is logged rather than rethrown.
 */
package com.belreto.en.RallaVikToDo.reminder;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PowerManager;

import common.internal.logging.Logger2;

import com.belreto.en.RallavikChat.utils.Utils;

public class MyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // A missing "unique" extra reads as 0. The keys "unique" and "desc" match the ones
            // ReminderAlarmHelper.cancelAlarm builds.
            int unique = bundle.getInt("unique");
            String description = bundle.getString("desc");

            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            // The id becomes the lock tag, so 42 gives "42".
            PowerManager.WakeLock wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "" + unique);
            wakeLock.acquire();

            Utils.INSTANCE.generateNotification(description, unique, 0);

            wakeLock.release();
        } catch (Exception e) {
            Logger2.log("UnixDate:Conversion receiver: " + e.getMessage());
        }
    }
}
