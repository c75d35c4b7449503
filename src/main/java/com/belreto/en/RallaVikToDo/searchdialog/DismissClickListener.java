/*
 * Dialog button handler that dismisses whichever dialog reported the click; the which argument is
 * ignored, so any button behaves the same.
 */
package com.belreto.en.RallaVikToDo.searchdialog;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener
{
   final ResultSearchActivity activity;
   
   DismissClickListener(ResultSearchActivity activity)
   {
     this.activity=activity;
   }
   
   @Override
   public void onClick(DialogInterface dialog,int which)
   {
     dialog.dismiss();
   }
}
