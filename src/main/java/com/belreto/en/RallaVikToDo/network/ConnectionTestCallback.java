package com.belreto.en.RallaVikToDo.network;

import android.app.job.JobParameters;

import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;

/**
 * Signals the end of a job once the test connection has finished.
 */
class ConnectionTestCallback implements ConnectionManager.ResultCallback {
    final NetworkStateService service;
    final JobParameters parameters;
    ConnectionTestCallback(NetworkStateService serv, JobParameters params)
    {
        service = serv;
        parameters= params;
    }
    @Override
    public void onResult(boolean result) {
        common.internal.logging.Logger2.log("Test connection finished");
        // Asks the scheduler to run the job again only when the test connection failed.
        service.jobFinished(parameters, !result);
    }
}
