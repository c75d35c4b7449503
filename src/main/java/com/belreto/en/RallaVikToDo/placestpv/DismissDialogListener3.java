/*
 * Dialog button listener that dismisses its dialog, whichever button was pressed. It holds the
 * ticket activity it was created for.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

class DismissDialogListener3 implements android.content.DialogInterface.OnClickListener{
    final TicketActivityLand activity;

    DismissDialogListener3(TicketActivityLand activity){
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
