/*
 * Closes the period dialog without touching the row, so amount changes the radio listener already
 * made while a period was being picked stay in effect after cancelling.
 */
package com.belreto.en.RallaVikToDo.montos;

import android.app.Dialog;

class PeriodCancelListener
        implements android.view.View.OnClickListener
{

    final com.belreto.en.RallaVikToDo.montos.PeriodDialogOpener opener;
    final android.app.Dialog dialog;

    @Override
    public void onClick(android.view.View view)
    {
        dialog.dismiss();
    }

    PeriodCancelListener(PeriodDialogOpener opener, Dialog dialog)
    {
        this.opener = opener;
        this.dialog = dialog;
    }
}
