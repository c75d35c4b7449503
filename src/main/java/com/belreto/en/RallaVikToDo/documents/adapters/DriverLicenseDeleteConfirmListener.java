package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Runs after the delete dialog closes and removes the license from storage and from the list
 * shown.
 */
final class DriverLicenseDeleteConfirmListener implements AppUtils2.ResultCallback {
   final DriverLicenseDeleteClickListener clickListener;

   DriverLicenseDeleteConfirmListener(DriverLicenseDeleteClickListener $super) {
      this.clickListener = $super;
   }

   @Override
   public final void resultDialog(boolean confirmed, String input) {
      if (confirmed) {
         // A null or empty list skips the delete, so the stored row and the list stay as they are.
         if (this.clickListener.adapterListener.adapter.getListDocuments() != null && this.clickListener.adapterListener.adapter.getListDocuments().size() > 0) {
            // The database row goes first, then the in-memory entry at the position taken when the
            // listener was built.
            DocumentsDatabaseHelper.Companion.getDriverLicenseTable().delete(this.clickListener.driverLicense);
            this.clickListener.adapterListener.adapter.getListDocuments().remove(this.clickListener.position);
            // Tells the RecyclerView only this row left, so the other rows need not rebind.
            this.clickListener.adapterListener.adapter.notifyItemRemoved(this.clickListener.position);
         }
      }

   }
}
