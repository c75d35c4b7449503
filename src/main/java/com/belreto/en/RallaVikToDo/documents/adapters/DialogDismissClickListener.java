/*
 * Dismisses the dialog passed to the constructor when the view is clicked. One listener serves
 * exactly one dialog.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.app.Dialog;
import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(final View it) {
        this.dialog.dismiss();
    }

    DialogDismissClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }
}
