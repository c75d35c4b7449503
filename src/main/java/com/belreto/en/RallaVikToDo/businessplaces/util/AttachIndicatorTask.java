/*
 * Binds an indicator to a RecyclerView in a posted task: resets the selection, rebuilds the dots,
 * registers the scroll listener, then applies the current position.
 */
package com.belreto.en.RallaVikToDo.businessplaces.util;

import androidx.recyclerview.widget.RecyclerView;

class AttachIndicatorTask implements Runnable {
    final RecyclerViewIndicator indicator;
    final RecyclerView recyclerView;

    @Override
    public void run() {

        RecyclerViewIndicator indicator = this.indicator;
        indicator.previousPosition = indicator.getItemCount() > 0 ? 0 : -1;
        this.indicator.refreshDots();
        // Removing the listener first keeps it registered only once if the same view is attached
        // again.
        this.recyclerView.removeOnScrollListener(this.indicator.scrollListener);
        this.recyclerView.addOnScrollListener(this.indicator.scrollListener);
        // State 0 is the idle state, so the dot for the first fully visible item is selected at
        // once.
        this.indicator.scrollListener.onScrollStateChanged(this.recyclerView, 0);
    }

    AttachIndicatorTask(RecyclerViewIndicator indicator, RecyclerView recyclerView) {
        this.indicator = indicator;
        this.recyclerView = recyclerView;
    }
}
