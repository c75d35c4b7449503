/*
 * Opens IneActivity for the tapped Ine record, which it identifies by its uuid.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.IneActivity;
import com.belreto.en.RallaVikToDo.documents.model.Ine;

final class IneOpenClickListener implements View.OnClickListener {
   final Context context;
   final Ine ine;

   IneOpenClickListener(Context context, Ine ine) {
      this.context = context;
      this.ine = ine;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, IneActivity.class);
      // IneActivity gets the origin value 1 under origenIne and the uuid under ineId. The photo
      // listener uses the same ineId key.
      intent.putExtra("origenIne", 1);
      intent.putExtra("ineId", this.ine.getUuidIne());
      this.context.startActivity(intent);
   }
}
