/*
 * Closes the Dialog it was built with whenever the attached view is clicked; that dialog must be
 * non-null, as onClick does not check it.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
