/*
 * On click, saves the badge visit for the activity, marks the item completed through UtilActivity,
 * and then dismisses the dialog.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Dialog;
import android.view.View;

final class SaveBadgeVisitListener implements View.OnClickListener {
  final String activityId;
  final String badgeId;
  final String itemId;
  final Dialog dialog;

  @Override
  public final void onClick(View it) {
    UtilActivity.INSTANCE.saveBadgeVisit(this.activityId, this.badgeId);
    UtilActivity.INSTANCE.completedItemActivityItemVisit(this.itemId, this.activityId, true);
    // Dismissal comes last, so it does not happen if either call before it throws.
    this.dialog.dismiss();
  }

  SaveBadgeVisitListener(String activityId, String badgeId, String itemId, Dialog dialog) {
    super();
    this.activityId = activityId;
    this.badgeId = badgeId;
    this.itemId = itemId;
    this.dialog = dialog;
  }
}
