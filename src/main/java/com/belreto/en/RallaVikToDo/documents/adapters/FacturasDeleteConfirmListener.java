/*
 * Handles the answer from the invoice delete dialog. A yes deletes the record from the invoices
 * and policies table, then removes it from the adapter's document list and notifies the adapter at
 * its index.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class FacturasDeleteConfirmListener implements AppUtils2.ResultCallback {
   final FacturasDeleteClickListener clickListener;

   FacturasDeleteConfirmListener(FacturasDeleteClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void resultDialog(boolean confirmed, String input) {
      if (confirmed) {
         // The guard stops the whole step, the database delete too, when the list is null or
         // empty.
         if (this.clickListener.adapterListener.adapter.getListDocuments() != null && this.clickListener.adapterListener.adapter.getListDocuments().size() > 0) {
            // The table row goes before the list entry at the entry's current position.
            DocumentsDatabaseHelper.Companion.getFacturasPolizasTable().delete(this.clickListener.facturas);
            // The index comes from equals at answer time. For example, [A, B, C] with A already
            // removed puts B at 0; -1 leaves the list and adapter untouched.
            int index = this.clickListener.adapterListener.adapter.getListDocuments().indexOf(this.clickListener.facturas);
            if (index >= 0) {
               this.clickListener.adapterListener.adapter.getListDocuments().remove(index);
               this.clickListener.adapterListener.adapter.notifyItemRemoved(index);
            }
         }
      }

   }
}
