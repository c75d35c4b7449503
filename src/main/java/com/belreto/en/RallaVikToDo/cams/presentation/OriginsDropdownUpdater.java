/*
 * Runnable that sets an adapter over the given origins list on the activity's origins dropdown,
 * using the shared popup item layout.
 */
package com.belreto.en.RallaVikToDo.cams.presentation;

import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.belreto.qbitsapp.todo.cams.R;

import java.util.List;

final class OriginsDropdownUpdater implements Runnable {

    @Override
    public final void run() {
        ArrayAdapter adapter = new ArrayAdapter<>(activity, R.layout.dropdown_menu_popup_item, origins);
        AutoCompleteTextView dropdown = activity.originsDropdown;
        // A null dropdown field skips the update. Unlike the destinations update, the field's
        // current text is left as it is.
        if (dropdown != null) {
            dropdown.setAdapter(adapter);
        }
    }

    OriginsDropdownUpdater(final CostoRutaActivity activity, final List origins) {
        super();
        this.activity = activity;
        this.origins = origins;
    }

    final CostoRutaActivity activity;
    final List origins;
}
