/*
 * Handles the answer from the dialog raised by RecetaDeleteClickListener. On a yes, it deletes the
 * prescription from the medical prescriptions table, removes it from the adapter's document list
 * and notifies the RecyclerView of the removed row. The listener's view holder gives access to
 * both the list and the adapter.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class RecetaDeleteCallback implements AppUtils2.ResultCallback {
    final RecetaDeleteClickListener parent;

    @Override
    public final void resultDialog(boolean confirmed, String phone) {
        // If the user declines, or the list is null or empty, neither the table nor the list is
        // changed.
        if (confirmed && (this.parent.adapter.adapter.getListDocuments() != null && this.parent.adapter.adapter.getListDocuments().size() > 0)) {
            DocumentsDatabaseHelper.Companion.getRecetasMedicasTable().delete(this.parent.recetas);
            // Runs after the database delete, using the item's current position in the list.
            int index = this.parent.adapter.adapter.getListDocuments().indexOf(this.parent.recetas);
            // Example: in the list [R0, R1, R2], deleting R2 finds index 2, so entry 2 is removed
            // and row 2 is notified. An item missing from the list gives -1 and causes no removal.
            if (index >= 0) {
                this.parent.adapter.adapter.getListDocuments().remove(index);
                this.parent.adapter.adapter.notifyItemRemoved(index);
            }
        }
    }

    RecetaDeleteCallback(final RecetaDeleteClickListener listener) {
        this.parent = listener;
    }
}
