/*
 * Dialog button handler that dismisses the dialog it is called from, whichever button was pressed.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final PlacesActivity activity;

    DismissListener(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
