/*
 * Runnable that fills the incidents activity's dropdown with an adapter over the given list, using
 * the shared popup item layout.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

final class IncidentsDropdownUpdater implements Runnable {

    @Override
    public final void run() {
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.dropdown_menu_popup_item, incidents);
        AutoCompleteTextView dropdown = activity.getIncidentsDropdown();
        // The getter can return null; then the adapter is built but not applied, and nothing else
        // changes.
        if (dropdown != null) {
            dropdown.setAdapter(adapter);
        }
    }

    IncidentsDropdownUpdater(final IncidenciasActivity activity, final List incidents) {
        super();
        this.activity = activity;
        this.incidents = incidents;
    }

    final IncidenciasActivity activity;
    final List incidents;
}
