/*
 * Handles the answer to the health insurance delete dialog. A yes removes the record from its
 * table, then from the adapter's document list, and notifies the adapter of the removed index; a
 * no leaves everything as it is.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class HealthInsuranceDeleteConfirmListener implements AppUtils2.ResultCallback {
   final HealthInsuranceDeleteClickListener clickListener;

   HealthInsuranceDeleteConfirmListener(HealthInsuranceDeleteClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void resultDialog(boolean confirmed, String input) {
      if (confirmed) {
         // With a null or empty list no step runs, the table delete included.
         if (this.clickListener.adapterListener.adapter.getListDocuments() != null && this.clickListener.adapterListener.adapter.getListDocuments().size() > 0) {
            // The database row goes first, then the list entry at the record's current position
            // in the list.
            DocumentsDatabaseHelper.Companion.getHealthInsuranceTable().delete(this.clickListener.healthInsurance);
            // The index is found by equals when the dialog is answered. For example, with [A, B,
            // C] and A gone, B is at 0; -1 changes nothing in the list.
            int index = this.clickListener.adapterListener.adapter.getListDocuments().indexOf(this.clickListener.healthInsurance);
            if (index >= 0) {
               this.clickListener.adapterListener.adapter.getListDocuments().remove(index);
               this.clickListener.adapterListener.adapter.notifyItemRemoved(index);
            }
         }
      }

   }
}
