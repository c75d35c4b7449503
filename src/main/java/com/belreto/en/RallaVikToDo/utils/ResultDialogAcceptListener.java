/*
 * Click listener that reports a positive result by calling resultDialog(true) on the stored
 * PrintListener, ignoring the view.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.view.View;

final class ResultDialogAcceptListener implements View.OnClickListener {
  final UtilActivity.PrintListener owner;

  @Override
  public final void onClick(View it) {
    UtilActivity.PrintListener listener = this.owner;
    listener.resultDialog(true);
  }

  ResultDialogAcceptListener(UtilActivity.PrintListener owner) {
    super();
    this.owner = owner;
  }
}
