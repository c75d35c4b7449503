/*
 * Dismisses the stored dialog on any click. The tapped view argument is not read.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class DismissDialogListener implements View.OnClickListener {
  final Dialog dialog;

  @Override
  public final void onClick(View it) {
    dialog.dismiss();
  }

  DismissDialogListener(Dialog dialog) {
    super();
    this.dialog = dialog;
  }
}
