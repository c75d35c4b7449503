/*
 * Cancels the given dialog when the view is clicked, and does nothing else.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.view.View;

class PlacesDialogCancelListener implements View.OnClickListener {

    final PlacesActivity activity;
    final Dialog dialog;

    PlacesDialogCancelListener(PlacesActivity _a, Dialog d) {
        activity = _a;
        dialog = d;
    }

    @Override
    public void onClick(View v) {
        dialog.cancel();
    }
}
