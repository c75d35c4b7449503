/*
 * Answers a confirmation dialog: when the user confirms, the back press runs on the activity held
 * by the DecorationToolbarListener, and declining does nothing.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class BackPressDialogListener implements AppUtils2.ResultCallback {

    final DecorationToolbarListener activity;

    BackPressDialogListener(DecorationToolbarListener _a) {
        activity = _a;
    }

    @Override
    public void resultDialog(boolean confirmed, String message) {
        if (confirmed) {
            activity.activity.onBackPressed();
        }
    }
}
