/*
 * Closes the given AlertDialog when the view it is set on is clicked; the stored fragment plays no
 * part in onClick.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final ReservarFragment fragment;
    final androidx.appcompat.app.AlertDialog dialog;

    DialogDismissListener(ReservarFragment fragment, androidx.appcompat.app.AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
