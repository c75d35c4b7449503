/*
 * Negative-button handler for the GPS settings dialog that LocationTracker builds; it only cancels
 * the dialog, so the location settings are left unchanged.
 */
package com.belreto.en.RallaVikToDo.services;

import android.content.DialogInterface;

class CancelDialogClickListener implements DialogInterface.OnClickListener {
    final LocationTracker locationService;

    CancelDialogClickListener(LocationTracker locationService) {
        this.locationService = locationService;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
    }
}
