/*
 * Click handler that always moves the fragment's bottom sheet to the collapsed state rather than
 * toggling it. fragment.bottomSheet must already be set when a click arrives.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

class CollapseClickListener implements View.OnClickListener {

    final ReservarFragment fragment;

    CollapseClickListener(ReservarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
