/*
 * Tapping the view always calls resultDialog(true) on the captured PrintListener. No false result
 * is sent.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.view.View;

final class ResultDialogOkListener implements View.OnClickListener {
  final UtilActivity.PrintListener owner;

  @Override
  public final void onClick(View it) {
    UtilActivity.PrintListener listener = this.owner;
    listener.resultDialog(true);
  }

  ResultDialogOkListener(UtilActivity.PrintListener owner) {
    super();
    this.owner = owner;
  }
}
