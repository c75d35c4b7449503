package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

/**
 * Row taps of the category list: the tapped category goes to dispatchCategory.
 */
class CategoryClickListener implements RecyclerItemClickListener.ItemClickCallback {
    final CategoriesActivity activity;

    CategoryClickListener(CategoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        activity.dispatchCategory(activity.categories.get(position));
    }

    @Override
    public void onItemLongClick(View view, int position) {
    }
}
