package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.view.View;

/**
 * Cancel button of a PlacesActivity dialog: closes the dialog and changes nothing else.
 */
class CustomDialogCancelListener implements View.OnClickListener {
    final PlacesActivity activity;
    final Dialog dialog;

    CustomDialogCancelListener(PlacesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
