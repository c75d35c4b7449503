/*
 * Closes the dialog given at construction when the view this listener is set on is clicked.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    CloseDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
