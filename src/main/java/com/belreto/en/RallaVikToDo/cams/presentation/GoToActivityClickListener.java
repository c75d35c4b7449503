/*
 * Hands any click straight to the incidents activity's goToActivity method, whichever view was
 * clicked.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import android.view.View;

final class GoToActivityClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        activity.goToActivity();
    }

    GoToActivityClickListener(final IncidenciasActivity activity) {
        super();
        this.activity = activity;
    }

    final IncidenciasActivity activity;
}
