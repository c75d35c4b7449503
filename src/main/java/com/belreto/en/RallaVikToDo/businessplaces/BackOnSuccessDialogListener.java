/*
 * Closes the wine cellar screen through its back navigation when a result dialog reports success;
 * a failed result leaves the screen open.
 */
package com.belreto.en.RallaVikToDo.businessplaces;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class BackOnSuccessDialogListener implements AppUtils2.ResultCallback {
    final WineCellarPlaceActivity activity;

    @Override
    public final void resultDialog(boolean success, String message) {
        if (success) {
            this.activity.onBackPressed();
        }
    }

    BackOnSuccessDialogListener(WineCellarPlaceActivity activity) {
        this.activity = activity;
    }
}
