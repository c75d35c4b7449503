/*
 * Closes the second-PIN dialog without storing anything, leaving the row's second lock icon, its
 * PIN view and the contact's pin2 as they were.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;

class PinSecondCancelListener
        implements android.view.View.OnClickListener
{

    final com.belreto.en.RallaVikToDo.montos.PinSecondDialogOpener opener;
    final android.app.Dialog dialog;

    @Override
    public void onClick(android.view.View view)
    {
        dialog.dismiss();
    }

    PinSecondCancelListener(PinSecondDialogOpener opener, Dialog dialog)
    {
        this.opener = opener;
        this.dialog = dialog;
    }
}
