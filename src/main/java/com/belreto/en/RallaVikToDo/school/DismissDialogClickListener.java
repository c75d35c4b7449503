/*
 * Closes the given dialog with cancel, which, unlike dismiss, also runs any cancel listener set on
 * that dialog.
 */
package com.belreto.en.RallaVikToDo.school;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    final MultimediaSchoolActivity activity;
    final Dialog dialog;

    DismissDialogClickListener(MultimediaSchoolActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
