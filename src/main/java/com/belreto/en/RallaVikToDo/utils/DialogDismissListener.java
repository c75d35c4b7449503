/*
 * Click handler that only closes the dialog it was given, with no callback or result.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {

    final Dialog dialog;

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
