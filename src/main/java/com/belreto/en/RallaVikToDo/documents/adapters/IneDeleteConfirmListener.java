/*
 * Handles the answer to the Ine delete dialog. A yes removes the record from the Ine table, then
 * from the adapter's document list, and reports the removed position to the adapter.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class IneDeleteConfirmListener implements AppUtils2.ResultCallback {
   final IneDeleteClickListener clickListener;

   IneDeleteConfirmListener(IneDeleteClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void resultDialog(boolean confirmed, String input) {
      if (confirmed) {
         // A null or empty list skips every step, including the table delete.
         if (this.clickListener.adapterListener.adapter.getListDocuments() != null && this.clickListener.adapterListener.adapter.getListDocuments().size() > 0) {
            // The table row goes first, then the list entry holding this record at its current
            // position, then the adapter is told.
            DocumentsDatabaseHelper.Companion.getIneTable().delete(this.clickListener.ine);
            int currentPosition = this.clickListener.adapterListener.adapter.getListDocuments().indexOf(this.clickListener.ine);
            // currentPosition is -1 when no list element equals the record, and then the list and
            // adapter stay untouched. For example, with [A, B, C] and A already gone, B is found
            // at 0.
            if (currentPosition >= 0) {
               this.clickListener.adapterListener.adapter.getListDocuments().remove(currentPosition);
               this.clickListener.adapterListener.adapter.notifyItemRemoved(currentPosition);
            }
         }
      }

   }
}
