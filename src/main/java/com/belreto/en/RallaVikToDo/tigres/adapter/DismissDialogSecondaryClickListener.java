/*
 * Dismisses the AlertDialog given at construction on each click, just as
 * DismissDialogClickListener does; the clicked view is unused.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;

final class DismissDialogSecondaryClickListener implements View.OnClickListener {
    final androidx.appcompat.app.AlertDialog dialog;

    @Override public final void onClick(View view) {
        dialog.dismiss();
    }

    DismissDialogSecondaryClickListener(androidx.appcompat.app.AlertDialog dialog) {
        this.dialog = dialog;
    }
}
