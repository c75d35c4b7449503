/*
 * Each click shows a short Toast with fixed text in the fragment's activity; nothing else happens
 * and no state changes.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.view.View;
import android.widget.Toast;

class ReserveIconClickListener implements View.OnClickListener {
    final InfoFragment fragment;

    ReserveIconClickListener(InfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Toast.makeText(fragment.getActivity(), "Aun no se que hace", Toast.LENGTH_SHORT).show();

    }
}
