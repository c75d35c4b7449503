/*
 * OK-button handler for ErrorDialogRunnable's dialog. It dismisses the dialog first, then finishes
 * the parent's activity only when the parent's finishOnClose flag is true.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnClickListener {
    final ErrorDialogRunnable parentHandler;

    FinishOnDismissListener(ErrorDialogRunnable errorDialogRunnable) {
        this.parentHandler = errorDialogRunnable;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        if (this.parentHandler.finishOnClose) {
            this.parentHandler.activity.finish();
        }
    }
}
