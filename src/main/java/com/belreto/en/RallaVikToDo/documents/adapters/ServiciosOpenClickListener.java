/*
 * Opens ServiciosActivity for the tapped services record, passing the origin value 11 and the
 * record's uuid.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.ServiciosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Servicios;

final class ServiciosOpenClickListener implements View.OnClickListener {
   final Context context;
   final Servicios servicios;

   ServiciosOpenClickListener(Context context, Servicios servicios) {
      this.context = context;
      this.servicios = servicios;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, ServiciosActivity.class);
      intent.putExtra("origenServicios", 11);
      // The uuid travels under factId, the key ServiciosPhotosClickListener also uses, so both
      // screens get it under the same name.
      intent.putExtra("factId", this.servicios.getUuidServicios());
      intent.putExtra("title", intent.getStringExtra("title"));
      this.context.startActivity(intent);
   }
}
