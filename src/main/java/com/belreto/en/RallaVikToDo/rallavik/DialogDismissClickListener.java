/*
 * Closes the dialog and then asks the host's activity to save the current design, so the save runs
 * after the dialog is gone.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final Dialog dialog;
    final FlowersPhotoChooserListener host;

    DialogDismissClickListener(FlowersPhotoChooserListener host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        host.activity.saveDesign();
    }
}
