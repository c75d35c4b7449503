package com.belreto.en.RallaVikToDo.ui;

import android.app.ProgressDialog;
import android.location.Location;

import com.belreto.en.RallaVikToDo.utils.UtilActivity;

import location.tracking.core.LocationFixListener;

/**
 * Receives the fix asked for by the location confirmation: records the check-in (type 1) or
 * check-out (type 2) chosen in the sheet, closes the wait dialog and redraws the badges.
 */
class LocationCallback implements LocationFixListener {
    final BottomsheetdialogFragment fragment;
    final ProgressDialog dialog;

    LocationCallback(BottomsheetdialogFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onLocationReceived(Location location) {
        if (location != null) {
            UtilActivity.INSTANCE.setCheckInOut(fragment.activity, fragment.activityId, fragment.checkInOutType);
            fragment.refreshBadges();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
