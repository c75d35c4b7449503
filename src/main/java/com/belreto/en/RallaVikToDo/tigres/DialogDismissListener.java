package com.belreto.en.RallaVikToDo.tigres;

import android.view.View;

/**
 * Closes the held dialog on any click.
 */
final class DialogDismissListener implements View.OnClickListener {
   final androidx.appcompat.app.l_2 dialog;

   @Override
   public final void onClick(View view) {
      this.dialog.dismiss();
   }

   DialogDismissListener(androidx.appcompat.app.l_2 dialog) {
      this.dialog = dialog;
   }
}
