/*
 * Closes the dialog captured at construction when clicked. It has no other effect and ignores the
 * view.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class CloseDialogListener implements View.OnClickListener {
  final Dialog dialog;

  @Override
  public final void onClick(View it) {
    this.dialog.dismiss();
  }

  CloseDialogListener(Dialog dialog) {
    super();
    this.dialog = dialog;
  }
}
