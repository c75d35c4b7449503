/*
 * Handles the session-key prompt of the grades screen: confirmed non-empty text becomes the
 * sessionKey, confirmed empty text shows the save dialog again with defaultValue, and a declined
 * prompt leaves the screen through onBackPressed.
 */
package com.belreto.en.RallaVikToDo.school;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

class GradesDialogResultListener implements AppUtils.ResultDialogListener {
    final SchoolGradesActivity activity;
    final String defaultValue;

    GradesDialogResultListener(SchoolGradesActivity activity, String defaultValue) {
        this.activity = activity;
        this.defaultValue = defaultValue;
    }

    @Override
    public void resultDialog(boolean sign, String text) {
        if (sign) {
            if (!text.isEmpty()) {
                activity.sessionKey = text;
            } else {
                activity.showSaveDialog(defaultValue);
            }
        } else {
            activity.onBackPressed();
        }
    }
}
