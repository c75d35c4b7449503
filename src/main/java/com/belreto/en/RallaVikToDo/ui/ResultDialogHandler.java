/*
 * Confirm-dialog callback that runs cancelNips on the activity reached through the click
 * listener's owner, only when the dialog reports success; the response text is not used.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class ResultDialogHandler implements AppUtils2.ResultCallback {
    final CancelNipsClickListener holder;

    ResultDialogHandler(CancelNipsClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void resultDialog(boolean success, String response) {
        if (success) {
            this.holder.owner.activity.cancelNips();
        }
    }
}
