/*
 * Closes the dialog whose button was clicked. The stored activity is not used.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final TicketActivityLand activity;
    DismissDialogListener(TicketActivityLand parent) {
        activity=parent;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
