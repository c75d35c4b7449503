/*
 * Click listener that dismisses the dialog it holds when the view is tapped; it also keeps a
 * reference to the ticket activity.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.app.Dialog;
import android.view.View;

class DismissActivityDialogListener implements View.OnClickListener {

    final TicketActivity activity;
    final Dialog dialog;

    DismissActivityDialogListener(TicketActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
