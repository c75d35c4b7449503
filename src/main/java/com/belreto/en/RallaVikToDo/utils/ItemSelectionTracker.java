/*
 * Records a tapped row of a ModelAdapter list. The position goes to the adapter and into slot 0 of
 * an array shared with the creator, then the adapter is told its data changed so the rows are
 * bound again.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.view.View;
import android.widget.AdapterView;

import app.model.ui.ModelAdapter;

final class ItemSelectionTracker implements AdapterView.OnItemClickListener {
    final ModelAdapter adapter;
    final int[] selectedPosition;

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        this.adapter.setSelectedPosition(position);
        this.selectedPosition[0] = position;
        this.adapter.notifyDataSetChanged();
    }

    ItemSelectionTracker(ModelAdapter adapter, int[] selectedPosition) {
        this.adapter = adapter;
        this.selectedPosition = selectedPosition;
    }
}
