/*
 * Dialog button handler whose onClick just dismisses the dialog that raised the click, whichever
 * button was pressed.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
    final ResultSearchActivity activity;
    CancelClickListener(ResultSearchActivity activity)
    {
        this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
  }
