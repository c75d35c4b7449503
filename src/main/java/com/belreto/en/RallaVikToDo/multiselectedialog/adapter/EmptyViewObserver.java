/*
 * Forwards adapter data events to RecyclerViewEmptySupport. A full change, an inserted range or a
 * removed range each make it recompute whether the list or its empty view is shown, ignoring the
 * positions and counts passed in.
 */
package com.belreto.en.RallaVikToDo.multiselectedialog.adapter;

import androidx.recyclerview.widget.RecyclerView;

class EmptyViewObserver extends RecyclerView.AdapterDataObserver {
    final RecyclerViewEmptySupport emptySupport;

    EmptyViewObserver(RecyclerViewEmptySupport emptySupport) {
        this.emptySupport = emptySupport;
    }


    @Override
    public void onChanged() {
        emptySupport.updateEmptyState();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        emptySupport.updateEmptyState();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        emptySupport.updateEmptyState();
    }
}
