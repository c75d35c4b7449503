package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.rallavik.adapters.CheckBoxAdapter;
import com.belreto.en.RallaVikToDo.rallavik.model.Tag;

import java.util.List;

class FilterDialogClickListener implements DialogInterface.OnClickListener {
    final PlacesActivity activity;
    final CheckBoxAdapter adapter;

    FilterDialogClickListener(PlacesActivity activity, CheckBoxAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String filters = "";
        List<Tag> allItems = adapter.getItems();
        for (Tag selItem : allItems) {
            if (selItem.isSelected()) {
                filters += selItem.getDescription() + ",";
            }
        }
        if (!filters.equals("")) {
            // Drops the trailing comma; for example, selected tags A and B build "A,B," which
            // becomes "A,B".
            filters = filters.substring(0, filters.length() - 1);
            activity.byFilterView.setText(filters);
            activity.filterByTags(adapter.getItems());
        } else {
            activity.byFilterView.setText("Todos");
            activity.adapter.setFilter(activity.allPlaces);
        }
        dialog.dismiss();
    }
}
