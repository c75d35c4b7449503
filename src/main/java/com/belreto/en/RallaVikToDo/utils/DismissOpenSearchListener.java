/*
 * On click, dismisses the dialog and clears UtilActivity's shared visit bitmap. It then starts
 * ResultSearchActivity from the stored context, passing the two stored ids as intent extras.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.searchdialog.ResultSearchActivity;

final class DismissOpenSearchListener implements View.OnClickListener {
  final Dialog dialog;
  final Context context;
  final String activityId;
  final String parentId;

  @Override
  public final void onClick(View it) {
    this.dialog.dismiss();
    UtilActivity.INSTANCE.setBitmapVisit(null);
    Intent intent = new Intent(this.context, ResultSearchActivity.class);
    intent.putExtra("activityId", this.activityId);
    // The parent id travels under the key activityIdPadre, not parentId, so any reader must use
    // exactly that key.
    intent.putExtra("activityIdPadre", this.parentId);
    this.context.startActivity(intent);
  }

  DismissOpenSearchListener(Dialog dialog, Context context, String activityId, String parentId) {
    super();
    this.dialog = dialog;
    this.context = context;
    this.activityId = activityId;
    this.parentId = parentId;
  }
}
