/*
 * Click handler that asks the activity to confirm a clean with code 0, while
 * ClearHistoryClickListener passes 1 to the same confirmClean method.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.view.View;

class ClearCacheClickListener implements View.OnClickListener {
    final SettingsCleanDataActivity activity;

    ClearCacheClickListener(SettingsCleanDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.confirmClean(0);
    }

}
