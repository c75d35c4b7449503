/*
 * Click handler that cancels the dialog it was constructed with when its view is tapped.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

class TempCodesDialogCancelListener implements View.OnClickListener {
    final Dialog dialog;
    final PermisosNetworkCallback owner;

    TempCodesDialogCancelListener(PermisosNetworkCallback owner, Dialog dialog) {
        this.owner=owner;
        this.dialog=dialog;
    }

    @Override
    public void onClick(View view) {
        // cancel is used rather than dismiss, so the dialog's cancel listener, if one is set, also
        // runs.
        this.dialog.cancel();
    }
}
