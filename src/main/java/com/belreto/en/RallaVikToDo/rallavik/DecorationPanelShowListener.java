/*
 * Handles a dialog button press by making the decoration activity's mainFab and homeFab visible
 * again, then dismissing the dialog whose button was pressed.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;
import android.view.View;

class DecorationPanelShowListener implements DialogInterface.OnClickListener {
    final DecorationCardActivity activity;

     DecorationPanelShowListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        this.activity.mainFab.setVisibility(View.VISIBLE);
        this.activity.homeFab.setVisibility(View.VISIBLE);
        dialog.dismiss();
    }
}
