/*
 * Reports a tapped CampeonatosAdapter row to the adapter's listener with the flag set to false.
 * The position is the one captured when this listener was built, not re-read at click time.
 */
package com.belreto.en.RallaVikToDo.tigres.adapter;

import android.view.View;

import com.belreto.en.RallaVikToDo.tigres.model.TournamentMatch;

final class ItemDeselectClickListener implements View.OnClickListener {
    final CampeonatosAdapter.ViewHolder holder;
    final TournamentMatch item;
    final int position;

    @Override public final void onClick(View view) {
        holder.adapter.getListener().onItemSelected(item, position, false);
    }

    ItemDeselectClickListener(CampeonatosAdapter.ViewHolder holder, TournamentMatch item, int position) {
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
}
