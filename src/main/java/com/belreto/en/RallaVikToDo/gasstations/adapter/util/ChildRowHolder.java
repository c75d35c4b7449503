package com.belreto.en.RallaVikToDo.gasstations.adapter.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a child row of an ExpandableAdapter.
 */
public class ChildRowHolder extends RecyclerView.ViewHolder {

    public ChildRowHolder(View itemView) {
        super(itemView);
    }
}
