/*
 * Positive-button callback for ConfirmDialogRunnable's dialog: it runs the runnable's
 * ActionListener when one was supplied and does nothing otherwise, without looking at the dialog
 * or button arguments.
 */
package com.belreto.en.RallaVikToDo.wallet;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

class PositiveActionListener implements MaterialDialog.SingleButtonCallback {

    final ConfirmDialogRunnable runnable;

    PositiveActionListener(ConfirmDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
        if(runnable.callback != null) {
            runnable.callback.onAction();
        }
    }
}
