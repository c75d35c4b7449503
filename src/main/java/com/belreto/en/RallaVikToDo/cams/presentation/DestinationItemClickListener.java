/*
 * Forwards a tap on a destinations list item to the activity's presenter, passing only the clicked
 * position; the view and row id are ignored.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import android.view.View;
import android.widget.AdapterView;

final class DestinationItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        activity.presenter.onDestinationSelected(i);
    }

    DestinationItemClickListener(final CostoRutaActivity activity) {
        super();
        this.activity = activity;
    }

    final CostoRutaActivity activity;
}
