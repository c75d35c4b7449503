/*
 * Dismisses the dialog given at construction whenever the view this listener is set on is clicked.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class DismissDialogClickListener2 implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View it) {
        this.dialog.dismiss();
    }

    DismissDialogClickListener2(Dialog dialog) {
        this.dialog = dialog;
    }
}
