/*
 * Closes the AlertDialog given at construction whenever its view is clicked; the clicked view
 * itself is not used.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;

final class DismissDialogClickListener implements View.OnClickListener {
    final androidx.appcompat.app.AlertDialog dialog;

    @Override public final void onClick(View view) {
        dialog.dismiss();
    }

    DismissDialogClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }
}
