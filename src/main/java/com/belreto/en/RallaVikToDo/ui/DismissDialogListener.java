/*
 * Click listener that closes the given dialog with cancel, which also fires any OnCancelListener
 * set on it, unlike dismiss.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final VisitasActivity activity;
    final Dialog dialog;

    DismissDialogListener(VisitasActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
