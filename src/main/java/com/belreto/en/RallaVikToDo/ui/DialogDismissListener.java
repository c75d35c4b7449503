/*
 * Closes the clicked dialog through cancel, which also fires any cancel listener set on it.
 * Nothing else changes.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

/**
 * Cancels the dialog.
 */
class DialogDismissListener implements DialogInterface.OnClickListener {

   final ContactRemoveClickListener parent;

   DialogDismissListener(ContactRemoveClickListener a) {
      parent = a;
   }

   @Override public void onClick(DialogInterface dialog, int id) {
      dialog.cancel();
   }
}
