package com.belreto.en.RallaVikToDo.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Place list of the category place picker: marks the tapped row and keeps it in the one-element
 * array that CategoryPlaceListener reads on accept.
 */
class CategorySelectionListener implements AdapterView.OnItemClickListener {
    final CategoriesActivity activity;
    final PlaceAdapter adapter;
    final int[] selected;

    CategorySelectionListener(CategoriesActivity activity, PlaceAdapter adapter, int[] selected) {
        this.activity = activity;
        this.adapter = adapter;
        this.selected = selected;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setSelectedPosition(position);
        selected[0] = position;
        adapter.notifyDataSetChanged();
    }
}
