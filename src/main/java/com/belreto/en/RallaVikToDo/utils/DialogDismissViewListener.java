/*
 * View click handler whose only job is to dismiss the Dialog passed to its constructor, which
 * therefore must not be null.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class DialogDismissViewListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    DialogDismissViewListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
