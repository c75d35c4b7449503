/*
 * Leaves the grades screen through onBackPressed when the user confirms the dialog; on decline
 * nothing happens, and the string argument is ignored.
 */
package com.belreto.en.RallaVikToDo.school;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class BackOnDialogResultListener implements AppUtils2.ResultCallback {
    final SchoolGradesActivity activity;

    BackOnDialogResultListener(SchoolGradesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean b, String s) {
        if (b)
            activity.onBackPressed();
    }
}
