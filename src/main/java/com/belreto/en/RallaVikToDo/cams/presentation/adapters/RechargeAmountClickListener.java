package com.belreto.en.RallaVikToDo.cams.presentation.adapters;

import android.view.View;

import com.belreto.en.RallaVikToDo.data.network.NewsFeedResponse;

/**
 * Marks one recharge amount as selected, repaints the previously selected row and this row, then
 * reports the chosen amount's text to the adapter's listener.
 */
final class RechargeAmountClickListener implements android.view.View.OnClickListener {

    RechargeAmountClickListener(RechargeAmountAdapter.RechargeAmountViewHolder holder,
                                NewsFeedResponse response,
                                int position) {
        this.holder = holder;
        this.response = response;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // Repaints the row at the adapter's stored auxiliary position before this row is flagged,
        // so the old highlight can be redrawn.
        // The earlier choice is cleared first, so only this amount stays selected.
        holder.adapter.getListItems().get(holder.adapter.getPositionAux()).setSelect(false);
        holder.adapter.notifyItemChanged(holder.adapter.getPositionAux());
        response.setSelect(true);
        // Uses the position captured when the listener was built, so a row that has since moved
        // gets the wrong index repainted.
        holder.adapter.notifyItemChanged(position);
        holder.adapter.getAmountSelect().getAmount(response.getAbstractText());
    }

    final RechargeAmountAdapter.RechargeAmountViewHolder holder;
    final NewsFeedResponse response;
    final int position;
}
