// Stand-in for bignerdranch expandablerecyclerview 3.0 (ChildViewHolder): the holder of a child row.
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChildViewHolder<C> extends RecyclerView.ViewHolder {
    C child;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    public C getChild() {
        return child;
    }
}
