/*
 * Closes the first-PIN dialog without storing anything, so the typed text is dropped and the row's
 * lock icon and PIN view stay as they were.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;

class PinFirstCancelListener
        implements android.view.View.OnClickListener
{

    final com.belreto.en.RallaVikToDo.montos.PinFirstDialogOpener opener;
    final android.app.Dialog dialog;

    @Override
    public void onClick(android.view.View view)
    {
        dialog.dismiss();
    }

    PinFirstCancelListener(PinFirstDialogOpener opener, Dialog dialog)
    {
        this.opener = opener;
        this.dialog = dialog;
    }
}
