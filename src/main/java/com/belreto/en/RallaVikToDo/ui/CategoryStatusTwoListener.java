/*
 * Click handler built with a categories screen, a dialog and a category; a click dismisses that
 * dialog and then asks the screen to open the decoration card for that category with argument 2.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.model.Category;

/**
 * Closes the dialog first and then opens the card designer in landscape (2).
 */
class CategoryStatusTwoListener implements View.OnClickListener {

    final CategoriesActivity activity;
    final Dialog dialog;
    final Category category;

    CategoryStatusTwoListener(CategoriesActivity activity, Dialog dialog, Category category) {
        this.activity = activity;
        this.dialog = dialog;
        this.category = category;
    }


    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.openDecorationCard(category, 2);
    }

}
