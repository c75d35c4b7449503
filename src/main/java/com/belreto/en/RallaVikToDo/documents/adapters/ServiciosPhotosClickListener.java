/*
 * Opens the shared photo screen for one services record.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Servicios;

final class ServiciosPhotosClickListener implements View.OnClickListener {
   final Context context;
   final Servicios servicios;

   ServiciosPhotosClickListener(Context context, Servicios servicios) {
      this.context = context;
      this.servicios = servicios;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, PhotosActivity.class);
      // This listener sends typeDocument 9, while siblings send 3, 7, 8 and 11. The uuid goes
      // under factId.
      intent.putExtra("typeDocument", 9);
      intent.putExtra("factId", this.servicios.getUuidServicios());
      this.context.startActivity(intent);
   }
}
