/*
 * When the view is clicked, dials the phone number stored in the card's note, using the context
 * held by the holder's adapter.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

final class CreditCardInfoClickListener implements View.OnClickListener {
    final AdapterListCreditCard.ViewHolder holder;
    final BovedaCard item;

    @Override
    public final void onClick(final View it) {
        String phone = this.item.getNote();
        // A null note skips the call to AppUtils.dialNumber. Any other note, whatever its content,
        // is passed to it unchanged.
        if (phone != null) {
            AppUtils.dialNumber(this.item.getNote(), this.holder.adapter.getMContex());
        }
    }

    CreditCardInfoClickListener(final AdapterListCreditCard.ViewHolder holder, final BovedaCard item) {
        this.holder = holder;
        this.item = item;
    }
}
