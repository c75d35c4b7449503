/*
 * Click listener that only dismisses the dialog it was given. The stored activity reference is
 * never read by onClick.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final TicketActivityLand activity;
    final Dialog dialog;

    DismissDialogListener2(TicketActivityLand ticketActivityLand, Dialog dialog) {
        this.activity = ticketActivityLand;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
