package com.belreto.en.RallaVikToDo.school;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * The group server's answer to an attendance upload: the progress dialog closes, and an accepted
 * list ends the screen while a refused one shows the server's reason and stays open to retry.
 */
class AttendanceSentCallback implements CloudApi.ResultCallback {
    final AssistenceGroups activity;

    AttendanceSentCallback(AssistenceGroups activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished(Object result) {
        activity.progressDialog.dismiss();
        activity.finish();
    }

    @Override
    public void onFailed(String msg) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, msg, Toast.LENGTH_LONG).show();
    }
}
