package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

/**
 * Click listener whose only effect is cancelling the dialog it was built with.
 */
class CancelDialogClickListener implements View.OnClickListener {
    final PickUpActivity pickUpActivity;
    final Dialog dialog;

    CancelDialogClickListener(PickUpActivity pickUpActivity, Dialog dialog) {
        this.pickUpActivity = pickUpActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.cancel();
    }
}
