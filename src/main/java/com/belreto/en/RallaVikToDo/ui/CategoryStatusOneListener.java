package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.Category;

/**
 * Closes the dialog first and then sets the category status to 1.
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
        // Status 1 here, compared with 2 in CategoryStatusTwoListener.
        CategoriesActivity.setCategoryStatus(activity, category, 1);
    }
}
