/*
 * Click handler that starts VisitasActivity's date and time picking through pickDateTime.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

class VisitasDClickListener implements View.OnClickListener {
    final VisitasActivity activity;

    VisitasDClickListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.pickDateTime();
    }
}
