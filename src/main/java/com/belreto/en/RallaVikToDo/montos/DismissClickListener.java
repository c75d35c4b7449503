/*
 * Cancel-button handler for the code dialog. It only dismisses the dialog, so no Mount is added.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final ValidateCodeDialog owner;

    DismissClickListener(ValidateCodeDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
