/*
 * Dismisses the dialog passed to the constructor when its view is clicked.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class HideDialogClickListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    HideDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
