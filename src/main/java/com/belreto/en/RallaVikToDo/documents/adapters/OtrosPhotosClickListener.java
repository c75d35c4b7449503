/*
 * Opens the shared photo screen for one Otros record.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Otros;

final class OtrosPhotosClickListener implements View.OnClickListener {
   final Context context;
   final Otros otros;

   OtrosPhotosClickListener(Context context, Otros otros) {
      this.context = context;
      this.otros = otros;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, PhotosActivity.class);
      // This listener sends typeDocument 11, while siblings send 3, 7, 8 and 9. The uuid goes
      // under factId.
      intent.putExtra("typeDocument", 11);
      intent.putExtra("factId", this.otros.getUuidOtro());
      this.context.startActivity(intent);
   }
}
