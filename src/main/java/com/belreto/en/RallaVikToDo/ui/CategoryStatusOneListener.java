package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.Category;

/**
 * Closes the dialog first and then opens the card designer in portrait (1).
 */
class CategoryStatusOneListener implements View.OnClickListener {

    final CategoriesActivity activity;
    final Dialog dialog;
    final Category category;

    CategoryStatusOneListener(CategoriesActivity activity, Dialog dialog, Category category) {
        this.activity = activity;
        this.dialog = dialog;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Orientation 1 (portrait) here, 2 (landscape) in CategoryStatusTwoListener.
        activity.openDecorationCard(category, 1);
    }
}
