/*
 * Shows an alert with a title, a message and one button, built on dialogActivity. The button's
 * FinishOnDismissListener reads finishOnClose and activity back from this object, so the two
 * activities may differ: one hosts the dialog, the other is the one finished.
 */
package com.belreto.en.RallaVikToDo.activity;

import org.apache.cordova.CordovaActivity;
import android.app.AlertDialog;

class ErrorDialogRunnable implements Runnable {
    final CordovaActivity activity;
    final CordovaActivity dialogActivity;
    final boolean finishOnClose;
    final String message;
    final String messageButtonLabel;
    final String title;

    ErrorDialogRunnable(CordovaActivity cordovaActivity, CordovaActivity dialogActivity, String msg, String tit, String msgButtonLabel, boolean finishOnC) {
        this.activity = cordovaActivity;
        this.dialogActivity = dialogActivity;
        this.message = msg;
        this.title = tit;
        this.messageButtonLabel = msgButtonLabel;
        this.finishOnClose = finishOnC;
    }

    @Override
    public void run() {

        try {
            AlertDialog.Builder dlg = new AlertDialog.Builder(this.dialogActivity);
            dlg.setMessage(this.message);
            dlg.setTitle(this.title);
            // Back presses and outside taps cannot close it, so the button is the only way out of
            // the dialog.
            dlg.setCancelable(false);
            dlg.setPositiveButton(this.messageButtonLabel, new FinishOnDismissListener(this));
            dlg.create();
            dlg.show();
        } catch (Exception e) {
            // If building or showing the dialog throws, activity is finished at once, whatever
            // finishOnClose says.
            this.activity.finish();
        }
    }
}
