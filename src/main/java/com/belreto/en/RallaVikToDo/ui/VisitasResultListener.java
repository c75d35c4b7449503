/*
 * Dialog result callback that leaves the visit screen through onBackPressed when the state is
 * true. A false state keeps the screen open.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class VisitasResultListener implements AppUtils2.ResultCallback {
    final VisitasActivity activity;

    VisitasResultListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean state, String msg) {
        if (state) {
            activity.onBackPressed();
        }
    }
}
