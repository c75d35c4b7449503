/*
 * Cancels the dialog it is clicked in, which, unlike dismiss, also fires the dialog's cancel
 * listener if one is set.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

class FlowersDialogCancelListener implements DialogInterface.OnClickListener {
    final FlowersCardActivity activity;

     FlowersDialogCancelListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
