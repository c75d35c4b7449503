/*
 * A RecyclerView that alternates visibility with a separate empty view. setAdapter moves one
 * shared observer from the old adapter to the new one. setAdapter, setEmptyView and each observed
 * data event all end in updateEmptyState, so the adapter and the empty view can be set in either
 * order.
 */
package com.belreto.en.RallaVikToDo.multiselectedialog.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewEmptySupport extends RecyclerView {
    private View emptyView;

    private final AdapterDataObserver observer = new EmptyViewObserver(this);

    /**
     * Returns without change until both an empty view and an adapter exist. After that, zero items
     * shows the empty view and hides the list, and any count above zero does the reverse.
     */
    void updateEmptyState() {
        if(emptyView != null && getAdapter() != null) {
            final boolean emptyViewVisible = getAdapter().getItemCount() == 0;

            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {

        final Adapter oldAdapter = getAdapter();
        if(oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }

        super.setAdapter(adapter);

        if(adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }

        updateEmptyState();
    }


    public void setEmptyView(final View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }


    public RecyclerViewEmptySupport(Context context) {
        super(context);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewEmptySupport(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
