package com.belreto.en.RallaVikToDo.gasstations.adapter.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a group (header) row of an ExpandableAdapter.
 */
public class ComplementGroupRowHolder extends RecyclerView.ViewHolder {

    public ComplementGroupRowHolder(View itemView) {
        super(itemView);
    }
}
