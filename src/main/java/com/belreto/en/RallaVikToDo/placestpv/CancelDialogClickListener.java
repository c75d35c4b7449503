/*
 * Button listener that closes the given dialog on click; the fragment it stores is never read by
 * onClick.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.Dialog;
import android.view.View;

// CANCEL dialog click listener
class CancelDialogClickListener implements View.OnClickListener {
    final PagoGrupalFragmentLand fragment;
    final Dialog dialog;

    CancelDialogClickListener(PagoGrupalFragmentLand fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel() rather than dismiss(), so any cancel listener set on the dialog also runs
        // before it closes.
        this.dialog.cancel();
    }
}
