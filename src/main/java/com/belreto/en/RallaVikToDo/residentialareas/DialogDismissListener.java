/*
 * Click handler that closes the dialog passed to its constructor and does nothing else.
 */
package com.belreto.en.RallaVikToDo.residentialareas;

import android.app.Dialog;
import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
    @Override
    public final void onClick(final View view) {
        dialog.dismiss();
    }

    DialogDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    final Dialog dialog;
}
