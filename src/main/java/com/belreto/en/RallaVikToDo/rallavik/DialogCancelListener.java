/*
 * View click handler that closes the given dialog with dismiss. This does not fire the dialog's
 * on-cancel listener, and nothing else happens.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {
    final ListaPlatilloActivity activity;
    final Dialog dialog;

    DialogCancelListener(ListaPlatilloActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
