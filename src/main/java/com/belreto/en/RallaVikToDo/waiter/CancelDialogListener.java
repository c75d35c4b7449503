/*
 * Click handler that cancels the dialog it was built with; cancel, unlike dismiss, also runs the
 * dialog's cancel listener if one is set.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final PagoGrupalFragment fragment;
    final Dialog dialog;

    CancelDialogListener(PagoGrupalFragment pagoGrupalFragment, Dialog dialog) {
        this.fragment = pagoGrupalFragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
