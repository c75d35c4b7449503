/*
 * Dot indicator driven by a RecyclerView: the item count comes from its adapter, and the current
 * position is the first completely visible item. setRecyclerView posts the attach work to run
 * after the view's pending layout, and the shared scroll listener then updates the selection
 * whenever scrolling stops.
 */
package com.belreto.en.RallaVikToDo.businessplaces.util;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewIndicator extends DotIndicator {
    RecyclerView recyclerView;
    final RecyclerView.OnScrollListener scrollListener;

    @Override
    protected int getCurrentPosition() {
        // The layout manager must be a LinearLayoutManager or the cast fails; the result is -1
        // when no item is fully visible.
        return ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
    }

    @Override
    protected int getItemCount() {
        RecyclerView recyclerView = this.recyclerView;
        // Zero without a RecyclerView or adapter, so no dots are drawn.
        return (recyclerView == null || recyclerView.getAdapter() == null) ? 0 : recyclerView.getAdapter().getItemCount();
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.post(new AttachIndicatorTask(this, recyclerView));
        }
    }

    public RecyclerViewIndicator(Context context) {
        super(context);

        // Assigned after super returns; the base constructors never call getItemCount or
        // getCurrentPosition, so the still-null recyclerView is not touched during construction.
        this.scrollListener = new IndicatorScrollListener(this);
    }

    public RecyclerViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.scrollListener = new IndicatorScrollListener(this);
    }

    public RecyclerViewIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.scrollListener = new IndicatorScrollListener(this);
    }

    public RecyclerViewIndicator(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.scrollListener = new IndicatorScrollListener(this);
    }
}
