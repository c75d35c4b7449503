/*
 * Closes the held AppCompat AlertDialog when any view this listener is attached to is clicked.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
   final androidx.appcompat.app.AlertDialog dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   DialogDismissListener(androidx.appcompat.app.AlertDialog dialog) {
      this.dialog = dialog;
   }
}
