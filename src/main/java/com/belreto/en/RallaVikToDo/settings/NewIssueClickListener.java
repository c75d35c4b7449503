package com.belreto.en.RallaVikToDo.settings;

import android.content.Intent;
import android.preference.Preference;

import com.belreto.en.RallaVikToDo.ui.ChangePageActivity;

/**
 * The "nuevapantalla" entry opens the choice of the page Home starts on.
 */
class NewIssueClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager manager;

    NewIssueClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        manager.startActivity(new Intent(manager.getActivity(), ChangePageActivity.class));
        return true;
    }
}
