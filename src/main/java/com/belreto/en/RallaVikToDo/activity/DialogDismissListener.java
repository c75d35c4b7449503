/*
 * Dialog button handler that only closes its dialog and changes nothing on the home screen.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
    final HomeTabActivity hostActivity;

    DialogDismissListener(HomeTabActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
