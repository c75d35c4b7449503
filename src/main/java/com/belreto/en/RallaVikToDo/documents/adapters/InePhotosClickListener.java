/*
 * Opens the shared photo screen for one Ine record.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Ine;

final class InePhotosClickListener implements View.OnClickListener {
   final Context context;
   final Ine ine;

   InePhotosClickListener(Context context, Ine ine) {
      this.context = context;
      this.ine = ine;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, PhotosActivity.class);
      // This listener sends typeDocument 3, while siblings send 7, 8, 9 and 11 to the same screen.
      // The uuid goes under ineId.
      intent.putExtra("typeDocument", 3);
      intent.putExtra("ineId", this.ine.getUuidIne());
      this.context.startActivity(intent);
   }
}
