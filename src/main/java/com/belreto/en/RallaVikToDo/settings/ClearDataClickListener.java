/*
 * Handles the clear-data button. If the activity holds at least one category, it shows a
 * confirmation dialog whose answer goes to ClearConfirmResultListener; otherwise it shows a short
 * toast.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class ClearDataClickListener implements View.OnClickListener {
    final SettingsCleanDataActivity activity;

    ClearDataClickListener(SettingsCleanDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // An empty category list skips the dialog, so this button never starts the clean task
        // while the list is empty.
        if (activity.categories.size() > 0) {
            String message = activity.getResources().getString(R.string.segurodepurar);
            AppUtils2.showConfirmDialog(activity,
                    message, new ClearConfirmResultListener(this), true);

        } else {
            Toast.makeText(activity.hostActivity, activity.hostActivity.getResources().getString(R.string.nohayactividades), Toast.LENGTH_SHORT).show();
        }
    }


}
