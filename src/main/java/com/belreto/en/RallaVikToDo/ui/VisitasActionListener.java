/*
 * Click handler that opens VisitasActivity's personalizado dialog through showPersonalizadoDialog.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

class VisitasActionListener implements View.OnClickListener {
    final VisitasActivity activity;

    VisitasActionListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showPersonalizadoDialog();
    }
}
