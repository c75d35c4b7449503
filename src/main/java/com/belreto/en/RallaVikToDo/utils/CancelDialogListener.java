/*
 * Click listener whose only effect is dismissing the dialog passed to its constructor, whatever
 * view was tapped.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class CancelDialogListener implements View.OnClickListener {
  final Dialog dialog;

  @Override
  public final void onClick(View it) {
    this.dialog.dismiss();
  }

  CancelDialogListener(Dialog dialog) {
    super();
    this.dialog = dialog;
  }
}
