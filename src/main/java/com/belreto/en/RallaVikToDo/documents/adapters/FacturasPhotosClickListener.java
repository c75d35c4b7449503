/*
 * Opens the shared photo screen for one invoice when it is tapped.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.PhotosActivity;
import com.belreto.en.RallaVikToDo.documents.model.Facturas;

final class FacturasPhotosClickListener implements View.OnClickListener {
   final Context context;
   final Facturas facturas;

   FacturasPhotosClickListener(Context context, Facturas facturas) {
      this.context = context;
      this.facturas = facturas;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, PhotosActivity.class);
      // This listener sends typeDocument 8, while sibling listeners send 3, 7, 9 and 11 to the
      // same PhotosActivity, so the value keeps invoices apart from those. factId carries the
      // invoice uuid.
      intent.putExtra("typeDocument", 8);
      intent.putExtra("factId", this.facturas.getUuidFacturas());
      this.context.startActivity(intent);
   }
}
