/*
 * Acts on the answer to the licence delete dialog. A yes deletes the licence from its table, drops
 * it from the adapter's list and tells the adapter which row was removed; a no does nothing.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class DriverLicenseDeleteConfirmListener implements AppUtils2.ResultCallback {
   final DriverLicenseDeleteClickListener clickListener;

   DriverLicenseDeleteConfirmListener(DriverLicenseDeleteClickListener clickListener) {
      this.clickListener = clickListener;
   }

   @Override
   public final void resultDialog(boolean confirmed, String input) {
      if (confirmed) {
         // With a null or empty list nothing happens, not even the database delete.
         if (this.clickListener.adapterListener.adapter.getListDocuments() != null && this.clickListener.adapterListener.adapter.getListDocuments().size() > 0) {
            // The database row goes first, then the in-memory entry at the licence's current
            // position in the list.
            DocumentsDatabaseHelper.Companion.getDriverLicenseTable().delete(this.clickListener.driverLicense);
            // The index is found by equals on the list when the user answers. For example, with
            // [A, B, C], once A is gone B sits at 0.
            int index = this.clickListener.adapterListener.adapter.getListDocuments().indexOf(this.clickListener.driverLicense);
            // indexOf gives -1 when no element equals the licence, and then neither the list nor
            // the adapter changes.
            if (index >= 0) {
               this.clickListener.adapterListener.adapter.getListDocuments().remove(index);
               this.clickListener.adapterListener.adapter.notifyItemRemoved(index);
            }
         }
      }

   }
}
