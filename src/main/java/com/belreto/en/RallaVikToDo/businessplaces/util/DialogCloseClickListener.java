/*
 * Click listener that dismisses the dialog given at construction, whichever view it is attached
 * to.
 */
package com.belreto.en.RallaVikToDo.businessplaces.util;

import android.app.Dialog;
import android.view.View;

final class DialogCloseClickListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    DialogCloseClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
