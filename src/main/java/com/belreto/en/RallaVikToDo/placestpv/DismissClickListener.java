/*
 * Dialog button listener that only dismisses the dialog; the activity reference it keeps is never
 * used by onClick.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {
    final TicketActivityLand activity;

    DismissClickListener(TicketActivityLand activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
