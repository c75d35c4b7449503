/*
 * Acts on the answer from the dialog raised by PassportDeleteClickListener. On a yes, it deletes
 * the passport from the passport table, then removes it from the adapter's document list and
 * notifies the RecyclerView of the removed row. Both the list and the adapter are reached through
 * the listener's view holder.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class PassportDeleteCallback implements AppUtils2.ResultCallback {
    final PassportDeleteClickListener parent;

    @Override
    public final void resultDialog(boolean confirmed, String phone) {
        // A declined dialog, or a list that is null or empty, leaves both the database and the
        // list untouched.
        if (confirmed && (this.parent.adapter.adapter.getListDocuments() != null && this.parent.adapter.adapter.getListDocuments().size() > 0)) {
            DocumentsDatabaseHelper.Companion.getPassportTable().delete(this.parent.passport);
            // Runs after the database delete, using the passport's current position in the list.
            int index = this.parent.adapter.adapter.getListDocuments().indexOf(this.parent.passport);
            // Example: in the list [P0, P1], deleting P0 finds index 0, so entry 0 is removed and
            // row 0 is notified. A passport that is not in the list gives -1, and the list is left
            // as it is.
            if (index >= 0) {
                this.parent.adapter.adapter.getListDocuments().remove(index);
                this.parent.adapter.adapter.notifyItemRemoved(index);
            }
        }
    }

    PassportDeleteCallback(final PassportDeleteClickListener listener) {
        this.parent = listener;
    }
}
