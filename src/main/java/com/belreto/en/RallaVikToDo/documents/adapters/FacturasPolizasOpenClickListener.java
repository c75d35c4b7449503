/*
 * Opens FacturasPolizasActivity for the tapped invoice or policy, passing the origin value 10 and
 * the record's uuid under factId.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.FacturasPolizasActivity;
import com.belreto.en.RallaVikToDo.documents.model.Facturas;

final class FacturasPolizasOpenClickListener implements View.OnClickListener {
   final Context context;
   final Facturas facturas;

   FacturasPolizasOpenClickListener(Context context, Facturas facturas) {
      this.context = context;
      this.facturas = facturas;
   }

   @Override
   public final void onClick(View v) {
      Intent intent = new Intent(this.context, FacturasPolizasActivity.class);
      intent.putExtra("origenFactura", 10);
      // The uuid goes under factId, the same key the invoice photo listener uses for its uuid.
      intent.putExtra("factId", this.facturas.getUuidFacturas());
      intent.putExtra("title", intent.getStringExtra("title"));
      this.context.startActivity(intent);
   }
}
