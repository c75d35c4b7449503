/*
 * On click, opens RegistrarAbonoActivity from the held ActivaAbonoActivity, passing a localized
 * title under the "titulo" extra.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.content.Intent;
import android.view.View;

import com.belreto.qbitsapp.todo.cams.R;

final class ActivaAbonoClickListener implements View.OnClickListener {
   final ActivaAbonoActivity activity;

   @Override
   public final void onClick(View view) {
      Intent intent = new Intent(activity, RegistrarAbonoActivity.class);
      // The title is read from the activity's resources at click time, so it follows the current
      // configuration.
      intent.putExtra("titulo", activity.getResources().getString(R.string.registerabono));
      activity.startActivity(intent);
   }

   ActivaAbonoClickListener(ActivaAbonoActivity activity) {
      this.activity = activity;
   }
}
