/*
 * Closes AddSaucersWaiterActivity on click and reports RESULT_CANCELED, with an empty Intent, to
 * the activity that started it.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

final class CancelActivityListener implements View.OnClickListener {
   final AddSaucersWaiterActivity activity;
   CancelActivityListener(AddSaucersWaiterActivity parent) {
      activity = parent;
   }
   @Override
   public final void onClick(View view) {
      Intent resultIntent = new Intent();
      // The result must be set before finish, or the caller would not receive it.
      activity.setResult(Activity.RESULT_CANCELED, resultIntent);
      activity.finish();
   }
}
