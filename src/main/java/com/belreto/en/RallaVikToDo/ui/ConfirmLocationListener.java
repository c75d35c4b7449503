package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

/**
 * Accept button of the location confirmation dialog: asks for a fix for the check-in or
 * check-out chosen in the sheet.
 */
class ConfirmLocationListener implements DialogInterface.OnClickListener {
    final BottomsheetdialogFragment fragment;

    ConfirmLocationListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fragment.requestLocation();
    }
}
