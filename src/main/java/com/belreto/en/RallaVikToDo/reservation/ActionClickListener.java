/*
 * Forwards every click on the view it is attached to to the owning ReservarFragment's
 * toggleBottomSheet, whichever view was clicked.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

class ActionClickListener implements View.OnClickListener {

    final ReservarFragment fragment;

    ActionClickListener(ReservarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.toggleBottomSheet();
    }
}
