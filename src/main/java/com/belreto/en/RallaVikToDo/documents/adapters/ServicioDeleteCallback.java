package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

/**
 * Handles the confirm dialog for deleting a Servicios row.
 */
final class ServicioDeleteCallback implements AppUtils2.ResultCallback {
    final ServicioDeleteClickListener parent;

    @Override
    public final void resultDialog(boolean confirmed, String phone) {
        // Deletes only after the user confirms and the adapter list is non-null and non-empty;
        // otherwise the dialog result is ignored and nothing changes.
        if (confirmed && (this.parent.holder.adapter.getListDocuments() != null && this.parent.holder.adapter.getListDocuments().size() > 0)) {
            DocumentsDatabaseHelper.Companion.getServiciosTable().delete(parent.servicios);
            // The database row goes first, then the list entry at its current position, so the
            // adapter and its notification stay in step with the list.
            int index = this.parent.holder.adapter.getListDocuments().indexOf(parent.servicios);
            if (index >= 0) {
                this.parent.holder.adapter.getListDocuments().remove(index);
                this.parent.holder.adapter.notifyItemRemoved(index);
            }
        }
    }

    ServicioDeleteCallback(final ServicioDeleteClickListener listener) {
        this.parent = listener;
    }
}
