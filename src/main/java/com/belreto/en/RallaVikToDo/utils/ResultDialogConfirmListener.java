/*
 * On click, calls resultDialog(true) on the PrintListener it was built with. It acts the same as
 * the accept listener.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.view.View;

final class ResultDialogConfirmListener implements View.OnClickListener {
  final UtilActivity.PrintListener owner;

  @Override
  public final void onClick(View it) {
    UtilActivity.PrintListener listener = this.owner;
    listener.resultDialog(true);
  }

  ResultDialogConfirmListener(UtilActivity.PrintListener owner) {
    super();
    this.owner = owner;
  }
}
