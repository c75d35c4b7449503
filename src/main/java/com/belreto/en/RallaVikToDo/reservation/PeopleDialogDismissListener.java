/*
 * Click handler that only closes the dialog it was built with; the fragment reference is stored
 * but not used here.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.app.Dialog;
import android.view.View;

class PeopleDialogDismissListener implements View.OnClickListener {
    PeopleDialogDismissListener(ReservarFragment owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View view) {
        dialog.dismiss();
    }

    final ReservarFragment owner;
    final Dialog dialog;
}
