/*
 * Click handler that calls VisitasActivity.showDialogCustom to open its custom dialog.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

class VisitasCustomDialogListener implements View.OnClickListener {
    final VisitasActivity activity;

    VisitasCustomDialogListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDialogCustom();
    }
}
