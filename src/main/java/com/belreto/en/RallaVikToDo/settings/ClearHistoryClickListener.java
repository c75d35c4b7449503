/*
 * Click handler that asks the activity to confirm a clean with code 1, the counterpart of the code
 * 0 sent by ClearCacheClickListener.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.view.View;

class ClearHistoryClickListener implements View.OnClickListener {
    final SettingsCleanDataActivity activity;

    ClearHistoryClickListener(SettingsCleanDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmClean(1);
    }

}
