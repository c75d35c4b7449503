/*
 * On click, calls UtilActivity.setCheckInOut with the value 1 for the first id and then the second
 * id, using the stored context, and then dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class SetCheckInOutListener implements View.OnClickListener {
  final Context context;
  final String firstId;
  final String secondId;
  final Dialog dialog;

  @Override
  public final void onClick(View it) {
    UtilActivity.INSTANCE.setCheckInOut(this.context, this.firstId, 1);
    UtilActivity.INSTANCE.setCheckInOut(this.context, this.secondId, 1);
    this.dialog.dismiss();
  }

  SetCheckInOutListener(Context context, String firstId, String secondId, Dialog dialog) {
    super();
    this.context = context;
    this.firstId = firstId;
    this.secondId = secondId;
    this.dialog = dialog;
  }
}
