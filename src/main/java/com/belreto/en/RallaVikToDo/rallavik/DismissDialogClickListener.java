/*
 * Click handler for the places screen that closes the given dialog and then clears the activity's
 * filters through resetFilters.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final PlacesActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(PlacesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.resetFilters();
    }
}
