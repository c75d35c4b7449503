/*
 * Acts on the answer from the dialog raised by VisaDeleteClickListener. On a yes, it deletes the
 * visa from the visa table, removes it from the adapter's document list and notifies the
 * RecyclerView of the removed row. Both the list and the adapter come from the listener's view
 * holder.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class VisaDeleteCallback implements AppUtils2.ResultCallback {
    final VisaDeleteClickListener parent;

    @Override
    public final void resultDialog(boolean confirmed, String phone) {
        // A declined dialog, or a null or empty list, leaves the table and the list as they are.
        if (confirmed && (this.parent.adapter.adapter.getListDocuments() != null && this.parent.adapter.adapter.getListDocuments().size() > 0)) {
            DocumentsDatabaseHelper.Companion.getVisaTable().delete(this.parent.visa);
            DocumentsDatabaseHelper.Companion.getVisaTable().delete(this.parent.visa);
            // Runs after the database delete, using the visa's current position in the list.
            int index = this.parent.adapter.adapter.getListDocuments().indexOf(this.parent.visa);
            // Example: in the list [V0, V1], deleting V1 finds index 1, so entry 1 is removed and
            // row 1 is notified. A visa that is not in the list gives -1, and no removal happens.
            if (index >= 0) {
                this.parent.adapter.adapter.getListDocuments().remove(index);
                this.parent.adapter.adapter.notifyItemRemoved(index);
            }
        }
    }

    VisaDeleteCallback(final VisaDeleteClickListener listener) {
        this.parent = listener;
    }
}
