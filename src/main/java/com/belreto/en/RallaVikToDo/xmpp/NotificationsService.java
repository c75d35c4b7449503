/*
 * Android service that starts the XMPP connection when created and schedules a job that runs
 * NetworkStateService when any network is available. When destroyed, it sends a broadcast asking
 * to be started again unless the pushService preference is false.
 */
package com.belreto.en.RallaVikToDo.xmpp;

import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.network.NetworkStateService;
import com.belreto.en.RallavikChat.utils.Utils;
import common.internal.logging.Logger2;

public class NotificationsService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        Logger2.info("XMPP messages:service started");
        // On API 26 and later the service runs in the foreground, with notification id 101, only
        // while it starts the connection and schedules the job.
        if (Build.VERSION.SDK_INT >= 26) {
            startForeground(101, Utils.INSTANCE.getNotification(this));
        }
        ApplicationSingleton.getInstance().startConnection();
        // The session is checked again whenever a network comes up.
        ((JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE)).schedule(new JobInfo.Builder(101,
                new ComponentName(this, NetworkStateService.class)).setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY).build());
        if (Build.VERSION.SDK_INT >= 26) {
            // true also removes the notification shown at startForeground.
            stopForeground(true);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 1 is START_STICKY, so the system recreates the service after killing it.
        return 1;
    }

    @Override
    public void onDestroy() {
        Logger2.info("XMPP messages: service destroyed");
        // The preference defaults to true, so a missing value counts as enabled; mode 0 is
        // MODE_PRIVATE.
        if (ApplicationSingleton.getInstance().getSharedPreferences("Notifications", 0).getBoolean("pushService", true)) {
            sendBroadcast(new Intent("com.belreto.todo.start"));
        }
    }
}
