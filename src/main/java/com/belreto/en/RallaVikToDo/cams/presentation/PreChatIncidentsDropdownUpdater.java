/*
 * Runnable that fills the pre-chat activity's incidents dropdown with an adapter over the given
 * list, using the shared popup item layout.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

final class PreChatIncidentsDropdownUpdater implements Runnable {

    @Override
    public final void run() {
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.dropdown_menu_popup_item, incidents);
        AutoCompleteTextView dropdown = activity.incidentsDropdown;
        // When the dropdown field is null, the adapter is built but not applied, and nothing else
        // changes.
        if (dropdown != null) {
            dropdown.setAdapter(adapter);
        }
    }

    PreChatIncidentsDropdownUpdater(final PreChatActivity activity, final List incidents) {
        super();
        this.activity = activity;
        this.incidents = incidents;
    }

    final PreChatActivity activity;
    final List incidents;
}
