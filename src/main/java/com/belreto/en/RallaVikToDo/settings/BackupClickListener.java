/*
 * Starts a database backup when the backup preference is clicked, but only while the network is
 * available and no backup is marked running. Two flags guard against a double start: the
 * backupRunning field on the shared SettingsActivityManager and the stored backup state in
 * AppPreferences. Both are set before backupDatabase is called, and an exception undoes only the
 * flags that this click set.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.preference.Preference;
import android.util.Log;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.cams.R;

class BackupClickListener implements Preference.OnPreferenceClickListener {
    final SettingsActivityManager manager;

    BackupClickListener(SettingsActivityManager manager) {
        this.manager = manager;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        boolean runningSetHere = false;
        boolean stateSetHere = false;
        // Each flag is reset only if this call set it, so a failure cannot clear a flag that
        // belongs to a backup started by an earlier click.
        try {
            if (manager.isNetworkAvailable()) {
                if (!manager.backupRunning) {
                    manager.backupRunning = true;
                    runningSetHere = true;
                    if (!AppPreferences.isBackupState()) {
                        AppPreferences.setBackupState(true);
                        stateSetHere = true;
                        manager.backupDatabase();
                    } else {
                        manager.showToast(manager.getActivity().getResources().getString(R.string.backup_process));
                    }
                } else {
                    manager.showToast(manager.getActivity().getResources().getString(R.string.backup_process));
                }

            } else {
                manager.showToast(manager.getActivity().getResources().getString(R.string.no_internet));
            }

        } catch (Exception e) {
            Log.e("BackupClickListener", "Backup failed to start", e);
            if (runningSetHere) {
                manager.backupRunning = false;
            }
            if (stateSetHere) {
                AppPreferences.setBackupState(false);
            }
            manager.showToast(manager.getActivity().getResources().getString(R.string.backup_process));

        }


        // Every branch returns true, including the failure path, so the click always counts as
        // handled.
        return true;
    }
}
