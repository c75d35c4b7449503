/*
 * On click, wraps this listener in a new RegistrarAbonoHolder and asks TigresDialogs to show the
 * abono dialog for the held activity with that holder.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs;

public final class RegistrarAbonoClickListener implements View.OnClickListener {
   final RegistrarAbonoActivity activity;

   @Override
   public final void onClick(View view) {
      // A fresh holder is built per click, so each shown dialog gets its own holder.
      RegistrarAbonoHolder holder = new RegistrarAbonoHolder(this);
      TigresDialogs.INSTANCE.showAbonoDialog(activity, holder);
   }

   RegistrarAbonoClickListener(RegistrarAbonoActivity activity) {
      this.activity = activity;
   }
}
