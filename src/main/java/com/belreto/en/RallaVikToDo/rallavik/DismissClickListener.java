/*
 * Click handler that first dismisses the given dialog and then calls the activity's takePhoto, so
 * the dialog is gone before the photo step begins.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final DecorationCardActivity activity;
    final Dialog dialog;

    DismissClickListener(DecorationCardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.takePhoto();
    }
}
