/*
 * Opens the DocumentsPatron activity when its preference is tapped. It passes the extra "from" set
 * to "clean" and starts the activity through the settings manager. Returning true marks the click
 * as handled.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.content.Intent;
import android.preference.Preference;

import com.belreto.en.RallaVikToDo.documents.DocumentsPatron;

class DocumentsOpenClickListener implements Preference.OnPreferenceClickListener {

    final SettingsActivityManager manager;

    DocumentsOpenClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Intent intent = new Intent(manager.getActivity(), DocumentsPatron.class);
        intent.putExtra("from", "clean");
        manager.startActivity(intent);
        return true;
    }
}
