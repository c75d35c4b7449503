package com.belreto.en.RallaVikToDo.ui;

/**
 * Run on the UI thread by postToMainThread: closes the activity's progress dialog when it shows.
 */
class ProgressDismissTask implements Runnable {
    final Personalizado_Activity activity;

    ProgressDismissTask(Personalizado_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }
}
