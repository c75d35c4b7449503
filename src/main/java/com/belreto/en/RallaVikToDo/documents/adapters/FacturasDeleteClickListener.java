/*
 * Asks for confirmation before deleting an invoice or policy row. FacturasDeleteConfirmListener
 * carries out the delete, using this listener's holder and facturas fields to reach the adapter,
 * its document list and the table.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.documents.model.Facturas;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

import java.io.IOException;

final class FacturasDeleteClickListener implements View.OnClickListener {
   final AdapterListFacturasPolizas.FacturaHolder adapterListener;
   final Context context;
   final Facturas facturas;
   final int position;

   FacturasDeleteClickListener(AdapterListFacturasPolizas.FacturaHolder adapterListener, Context context, Facturas facturas, int position) {
      this.adapterListener = adapterListener;
      this.context = context;
      this.facturas = facturas;
      this.position = position;
   }

   @Override
   public final void onClick(View v) {
      try {
         // lets the IOException handler compile
         if (false) {
            throw (IOException) null;
         }
         // The delete_document text is shown, and the answer is passed to the confirm listener
         // created here with this instance.
         AppUtils2.showConfirmDialog(this.context, this.context.getResources().getString(R.string.delete_document), new FacturasDeleteConfirmListener(this), true);
      } catch (IOException e) {
      }

   }
}
