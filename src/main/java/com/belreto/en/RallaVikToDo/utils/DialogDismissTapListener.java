/*
 * Dismisses its stored Dialog on every click of the view it listens to; there is no null check, so
 * construct it with a real dialog.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class DialogDismissTapListener implements View.OnClickListener {
    final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    DialogDismissTapListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
