/*
 * Moves the indicator's selected dot only when the RecyclerView comes to rest, not on each scroll
 * step.
 */
package com.belreto.en.RallaVikToDo.businessplaces.util;

import androidx.recyclerview.widget.RecyclerView;

class IndicatorScrollListener extends RecyclerView.OnScrollListener {
    final RecyclerViewIndicator indicator;

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // State 0 is the idle state; with no items there are no dots to select.
        if (newState == 0) {
            if (this.indicator.getItemCount() <= 0) {
                return;
            }
            indicator.updateSelection();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
    }

    IndicatorScrollListener(RecyclerViewIndicator indicator) {
        super();
        this.indicator = indicator;
    }
}
