/*
 * Dialog button listener that cancels the dialog it was clicked on, whichever button index it
 * receives.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final NewCategory newCategory;

    CancelClickListener(final NewCategory newCategory) {
        this.newCategory = newCategory;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        dialogInterface.cancel();
    }
}
