// Stand-in for bignerdranch expandablerecyclerview 3.0 (ParentViewHolder): the holder of a parent row; a click
// on the row expands or collapses its children.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

public class ParentViewHolder<P extends Parent<C>, C> extends RecyclerView.ViewHolder implements View.OnClickListener {
    P parent;
    ExpandableRecyclerAdapter<P, C, ?, ?> adapter;

    public ParentViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(this);
    }

    public P getParent() {
        return parent;
    }

    public boolean isExpanded() {
        return adapter != null && adapter.isExpanded(parent);
    }

    @Override
    public void onClick(View v) {
        if (adapter != null) adapter.toggle(parent);
    }
}
