/*
 * Opens AccountMovementsActivity when the bound view is clicked. It passes the card's description
 * as the string extra "alias".
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.pagos.AccountMovementsActivity;

final class AccountMovementsClickListener implements View.OnClickListener {
    final Context context;
    final BovedaCard item;

    @Override
    public final void onClick(final View it) {
        Intent intent = new Intent(context, AccountMovementsActivity.class);
        intent.putExtra("alias", this.item.getDescription());
        this.context.startActivity(intent);
    }

    /**
     * The card is kept as an object and its description is read only inside onClick. A description
     * changed after the row was bound is therefore the one that gets sent.
     */
    AccountMovementsClickListener(final Context context, BovedaCard item) {
        this.context = context;
        this.item = item;
    }
}
