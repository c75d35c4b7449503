/*
 * Click handler that cancels the given dialog; unlike dismiss, cancel also fires the dialog's
 * cancel listener, if one is set, before closing it.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

class DialogCancelListener implements View.OnClickListener {

    final PermisosActivity activity;
    final Dialog dialog;

    DialogCancelListener(PermisosActivity permisosActivity, Dialog dialog) {
        this.activity = permisosActivity;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
