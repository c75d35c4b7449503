/*
 * Click listener whose onClick body is empty, so a click on its view has no effect.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;

class InfoFragmentNoOpClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    InfoFragmentNoOpClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
