/*
 * Forwards taps on attachment list rows to AdjuntosActivity, looking up the tapped row's
 * Participant in the activity's static attachments list; long presses do nothing.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.model.Participant;

class AdjuntosItemClickListener implements RecyclerItemClickListener.ItemClickCallback {
    final AdjuntosActivity activity;

    AdjuntosItemClickListener(AdjuntosActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the static list directly, so that list must match the rows the
        // recycler shows, or get throws.
        Participant p = AdjuntosActivity.attachments.get(position);
        activity.onItemClick(p, view);
    }

    @Override
    public void onItemLongClick(View view, int position) {

    }
}
