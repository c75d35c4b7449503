/*
 * Any click on the view this listener is attached to dismisses the dialog it was given at
 * construction.
 */
package com.belreto.en.RallaVikToDo.businessplaces.util;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View v) {
        this.dialog.dismiss();
    }

    DialogDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
