/*
 * Tells the CampeonatosAdapter listener that a match row was chosen, passing true as the flag;
 * ItemDeselectClickListener makes the same call with false. The position given at construction is
 * passed unchanged.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.model.TournamentMatch;

final class ItemSelectClickListener implements View.OnClickListener {
    final CampeonatosAdapter.ViewHolder holder;
    final TournamentMatch item;
    final int position;

    @Override public final void onClick(View view) {
        holder.adapter.getListener().onItemSelected(item, position, true);
    }

    ItemSelectClickListener(CampeonatosAdapter.ViewHolder holder, TournamentMatch item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
