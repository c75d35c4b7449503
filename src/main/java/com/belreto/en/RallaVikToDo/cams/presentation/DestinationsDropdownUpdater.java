/*
 * Runnable that rebuilds the activity's destinations dropdown from the given list with the shared
 * popup item layout, then empties the field's text so no earlier choice stays shown.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

final class DestinationsDropdownUpdater implements Runnable {

    @Override
    public final void run() {
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.dropdown_menu_popup_item, destinations);
        AutoCompleteTextView dropdown = activity.destinationsDropdown;
        // The dropdown field may be null, so it is read and checked again before each use; when
        // null, the adapter is built but never applied.
        if (dropdown != null) {
            dropdown.setAdapter(adapter);
        }
        AutoCompleteTextView dropdownToClear = activity.destinationsDropdown;
        if (dropdownToClear != null) {
            dropdownToClear.setText("");
        }
    }

    DestinationsDropdownUpdater(final CostoRutaActivity activity, final List destinations) {
        super();
        this.activity = activity;
        this.destinations = destinations;
    }

    final CostoRutaActivity activity;
    final List destinations;
}
