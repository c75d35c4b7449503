/*
 * Click handler that forces its switch off on every click and shows the nopermisos message in a
 * short toast.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.preference.SwitchPreference;
import android.widget.Toast;

import com.belreto.qbitsapp.todo.cams.R;

class PermissionDeniedClickListener implements Preference.OnPreferenceClickListener {
    final  SettingsActivityManager manager;

    PermissionDeniedClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {

        SwitchPreference switchPreference = (SwitchPreference)
                preference;

        switchPreference.setChecked(false);

        Toast.makeText(manager.getActivity(), manager.getActivity().getResources().getString(R.string.nopermisos), Toast.LENGTH_SHORT).show();

        // Returning false reports the click as not handled.
        return false;
    }
}
