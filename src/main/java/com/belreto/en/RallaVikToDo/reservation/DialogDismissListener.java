package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

/**
 * Closes the dialog and does nothing else.
 */
class DialogDismissListener implements View.OnClickListener {
    final ReservarFragment fragment;
    final androidx.appcompat.app.l_2 dialog;

    DialogDismissListener(ReservarFragment fragment, androidx.appcompat.app.l_2 dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
