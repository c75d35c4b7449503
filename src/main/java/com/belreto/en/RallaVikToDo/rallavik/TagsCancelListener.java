package com.belreto.en.RallaVikToDo.rallavik;

import android.content.DialogInterface;

/**
 * Cancel button of the tag filter dialog: closes it and keeps the current filter.
 */
class TagsCancelListener implements DialogInterface.OnClickListener {
    final PlacesActivity activity;

    TagsCancelListener(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
