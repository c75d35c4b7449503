/*
 * Confirm handler for a place choice: on click it checks the mode fixed at construction, opens
 * PickUpActivity or VisitasActivity for the category with the chosen Place, and then dismisses the
 * dialog. The chosen index lives in indexes[0], a one-slot array read only at click time, so it
 * reflects whatever was stored there after this listener was created.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Place;

import java.util.List;

class CategoryPlaceListener implements DialogInterface.OnClickListener {

    final CategoriesActivity activity;
    final int mode;
    final int[] indexes;
    final Category category;
    final List places;

    CategoryPlaceListener(CategoriesActivity activity, int mode, int[] indexes, Category category, List places ) {
        this.activity = activity;
        this.mode = mode;
        this.indexes = indexes;
        this.category = category;
        this.places = places;

    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A negative value such as -1 in indexes[0] means nothing was picked, and the dialog just
        // closes; a mode other than these two also only closes it.
        if (mode == CategoriesActivity.MODE_PICK_UP) {
            if (indexes[0] > -1) {
                // places is a raw List, so the element is cast to Place when read.
                activity.openActivityWithPlace(category, PickUpActivity.class, (Place) places.get(indexes[0]));
            }
        } else if (mode == CategoriesActivity.MODE_SINGLE) {
            if (indexes[0] > -1) {
                activity.openActivityWithPlace(category, VisitasActivity.class, (Place) places.get(indexes[0]));
            }
        }
        dialog.dismiss();
    }
}
