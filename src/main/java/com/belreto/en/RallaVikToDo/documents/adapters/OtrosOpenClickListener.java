/*
 * Opens OtrosActivity for the tapped Otros record, passing the origin value 13 and the record's
 * uuid.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.OtrosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Otros;

final class OtrosOpenClickListener implements View.OnClickListener {
   final Context context;
   final Otros otros;

   OtrosOpenClickListener(Context context, Otros otros) {
      this.context = context;
      this.otros = otros;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, OtrosActivity.class);
      intent.putExtra("origenOtros", 13);
      // The uuid goes under factId, the key that the invoice, services and Otros photo listeners
      // also use.
      intent.putExtra("factId", this.otros.getUuidOtro());
      intent.putExtra("title", intent.getStringExtra("title"));
      this.context.startActivity(intent);
   }
}
