/*
 * Cancels the dialog whose button was pressed, so any cancel listener on that dialog runs; it
 * changes nothing on the activity.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

class FlowersCancelListener implements DialogInterface.OnClickListener {
    final FlowersCardActivity activity;

     FlowersCancelListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
