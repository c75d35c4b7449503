/*
 * Asks the user to confirm removing a gift card, using the delete_modero string as the prompt. The
 * answer goes to a PagoDeleteCallback, which reads this listener's holder, item and position.
 * Nothing changes in this class until the user answers.
 */
package com.belreto.en.RallaVikToDo.documents.adapters;

import android.content.Context;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.BovedaCard;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

final class ModeroDeleteClickListener implements View.OnClickListener {
    final AdapterGiftCard.ViewHolder holder;
    final Context context;
    final BovedaCard item;
    final int position;

    @Override
    public final void onClick(final View v) {
        // A PagoDeleteCallback is created on each click and holds this listener as its parent.
        AppUtils2.showConfirmDialog(context, context.getResources().getString(R.string.delete_modero), new PagoDeleteCallback(this), true);
    }

    ModeroDeleteClickListener(final AdapterGiftCard.ViewHolder holder, final Context context, final BovedaCard item, final int position) {
        this.holder = holder;
        this.context = context;
        this.item = item;
        this.position = position;
    }
}
