/*
 * Click listener that closes the dialog it was built with each time the attached view is tapped.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener2 implements View.OnClickListener {

    final Dialog dialog;

    DismissDialogListener2(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v){
        dialog.dismiss();
    }
}
