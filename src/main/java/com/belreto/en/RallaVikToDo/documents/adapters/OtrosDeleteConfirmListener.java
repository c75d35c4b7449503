/*
 * Handles the answer from the Otros delete dialog. A yes deletes the record from the Otros table,
 * removes it from the adapter's document list and notifies the adapter at that index.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class OtrosDeleteConfirmListener implements AppUtils2.ResultCallback {
   final OtrosDeleteClickListener clickListener;

   OtrosDeleteConfirmListener(OtrosDeleteClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void resultDialog(boolean confirmed, String input) {
      if (confirmed) {
         // Nothing runs if the list is null or empty, and that includes the database delete.
         if (this.clickListener.adapterListener.adapter.getListDocuments() != null && this.clickListener.adapterListener.adapter.getListDocuments().size() > 0) {
            // The database row goes before the list entry at the record's current position.
            DocumentsDatabaseHelper.Companion.getOtrosTable().delete(this.clickListener.otros);
            // The index is taken by equals at answer time, and -1 leaves the list and adapter
            // unchanged.
            int index = this.clickListener.adapterListener.adapter.getListDocuments().indexOf(this.clickListener.otros);
            if (index >= 0) {
               this.clickListener.adapterListener.adapter.getListDocuments().remove(index);
               this.clickListener.adapterListener.adapter.notifyItemRemoved(index);
            }
         }
      }

   }
}
