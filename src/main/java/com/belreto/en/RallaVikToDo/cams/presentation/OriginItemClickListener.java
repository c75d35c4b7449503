/*
 * Forwards a tap on an origins list item to the activity's presenter, passing only the clicked
 * position; the view and row id are ignored.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import android.view.View;
import android.widget.AdapterView;

final class OriginItemClickListener implements AdapterView.OnItemClickListener {

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.presenter.onOriginSelected(position);
    }

    OriginItemClickListener(final CostoRutaActivity activity) {
        super();
        this.activity = activity;
    }

    final CostoRutaActivity activity;
}
