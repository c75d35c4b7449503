/*
 * A JobScheduler job that asks ConnectionManager to refresh the session, handing itself and the
 * job parameters to a ConnectionTestCallback.
 */
package com.belreto.en.RallaVikToDo.network;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Build;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;

import common.internal.logging.Logger2;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
@Keep
public class NetworkStateService extends JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        Logger2.log("Network state service started");
        ConnectionManager.getInstance().refreshSessionWithCallback(false, new ConnectionTestCallback(this, params));
        // Returning true tells JobScheduler the work continues after this method returns, so the
        // job stays open until jobFinished is called.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        Logger2.log("Network state service stopped");
        // Returning true asks JobScheduler to reschedule a job that was stopped early.
        return true;
    }

}
