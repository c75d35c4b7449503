/*
 * Carries out a confirmed CURP deletion: it removes the record from the CURP table, then from the
 * adapter's in-memory list and the visible rows.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2.ResultCallback;

final class DeleteDocumentResultCallback implements ResultCallback {
    final DeleteDocumentClickListener parent;

    DeleteDocumentResultCallback(DeleteDocumentClickListener parent) {
        this.parent = parent;
    }

    @Override
    public final void resultDialog(boolean result, String message) {
        // Nothing happens when the user declines or when the adapter list is null or empty, so the
        // database is untouched in those cases too.
        if (result && this.parent.adapterHolder.adapter.getListDocuments() != null && this.parent.adapterHolder.adapter.getListDocuments().size() > 0) {
            DocumentsDatabaseHelper.Companion.getCurpTable().delete(this.parent.curp);
            // Looks up the CURP's current position in the list; the database delete above happens
            // first, then the in-memory list and view follow.
            int index = this.parent.adapterHolder.adapter.getListDocuments().indexOf(this.parent.curp);
            // A negative index means the CURP is no longer in the list; only the database delete
            // takes effect. Example: removing the CURP found at index 2 of 5 leaves 4 items and
            // animates row 2 away.
            if (index >= 0) {
                this.parent.adapterHolder.adapter.getListDocuments().remove(index);
                this.parent.adapterHolder.adapter.notifyItemRemoved(index);
            }
        }
    }
}
