/*
 * Handles the Cancel button of the no-delivery warning dialog by closing the dialog; the stored
 * parent is never read.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final PlaceClickListener parent;

    DialogCancelListener(PlaceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
