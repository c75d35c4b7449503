package com.belreto.en.RallaVikToDo.gasstations.adapter.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a child row of an ExpandableAdapter.
 */
public class ChildViewHolder2 extends RecyclerView.ViewHolder {

    public ChildViewHolder2(View itemView) {
        super(itemView);
    }
}
