/*
 * Dialog button handler that closes the dialog whichever button was pressed; neither the which
 * argument nor the stored categories screen plays any part.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

class CategoriesDismissListener implements DialogInterface.OnClickListener {

    final CategoriesActivity activity;

    CategoriesDismissListener(CategoriesActivity preferencesActivity) {
        this.activity = preferencesActivity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
