/*
 * On click, dismisses the dialog and then sets UtilActivity.INSTANCE's visit bitmap to null,
 * clearing that shared image reference.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class DismissClearBitmapListener implements View.OnClickListener {
  final Dialog dialog;

  @Override
  public final void onClick(View it) {
    this.dialog.dismiss();
    UtilActivity.INSTANCE.setBitmapVisit(null);
  }

  DismissClearBitmapListener(Dialog dialog) {
    super();
    this.dialog = dialog;
  }
}
