/*
 * Bridges a confirmation dialog's callback to the attachments screen: when the dialog reports
 * true, that activity's back action runs, and the reason string is ignored.
 */
package com.belreto.en.RallaVikToDo.school;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

final class AdjuntosDialogResultListener implements AppUtils2.ResultCallback {
    final AdjuntosSchoolActivity activity;

    @Override
    public final void resultDialog(boolean flag, String reason) {
        if (flag) {
            activity.onBackPressed();
        }
    }

    AdjuntosDialogResultListener(AdjuntosSchoolActivity adjuntosSchoolActivity) {
        activity = adjuntosSchoolActivity;
    }
}
