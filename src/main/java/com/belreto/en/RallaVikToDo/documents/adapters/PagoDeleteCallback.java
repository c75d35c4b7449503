/*
 * Completes a confirmed gift card delete. It reports code 3 to the adapter's result callback, then
 * removes the card from the adapter's list and notifies that row. A declined dialog changes
 * nothing.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import com.belreto.en.RallaVikToDo.pagos.service.PaymentCallback;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class PagoDeleteCallback implements AppUtils2.ResultCallback {
    final ModeroDeleteClickListener parent;

    @Override
    public final void resultDialog(boolean confirmed, String phone) {
        if (confirmed) {
            PaymentCallback result = this.parent.holder.adapter.getResult();
            // The callback receives the position stored at bind time, while the removal below
            // looks the card up again. The two can differ if rows have moved since binding.
            result.onResult(this.parent.item, 3, this.parent.position);
            int index = this.parent.holder.adapter.getBovedaCardList().indexOf(this.parent.item);
            // An index of -1 means the card is not in the list, so no row is removed or notified.
            if (index >= 0) {
                this.parent.holder.adapter.getBovedaCardList().remove(index);
                this.parent.holder.adapter.notifyItemRemoved(index);
            }
        }
    }

    PagoDeleteCallback(final ModeroDeleteClickListener listener) {
        this.parent = listener;
    }
}
