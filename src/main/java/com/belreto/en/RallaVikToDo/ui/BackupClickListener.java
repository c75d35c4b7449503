/*
 * Handles the settings backup button. A backup starts only when the fragment reports a network
 * connection, its backupRunning flag is off and the stored backup state is off. Every other path,
 * including any exception, shows a message instead.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.qbitsapp.todo.cams.R;

class BackupClickListener implements View.OnClickListener {
   BackupClickListener(final SettingsFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * Run when the backup button is press.
    *
    * @param vw the widget that initiates event.
    */
   @Override
   public void onClick(final View vw) {
      try {
         if (fragment.isNetworkAvailable()) {
            // The fragment flag is set before the stored state is read, so a later tap during the
            // same session takes the in-progress message branch.
            if (!fragment.backupRunning) {
               fragment.backupRunning = true;
               if (!AppPreferences.isBackupState()) {
                  // The stored state is set to true before startBackup runs.
                  AppPreferences.setBackupState(true);
                  fragment.startBackup();
               } else {
                  fragment.showMessage(fragment.getResources().getString(R.string.backup_process));
               }
            } else {
               fragment.showMessage(fragment.getResources().getString(R.string.backup_process));
            }
         } else {
            fragment.showMessage(fragment.getResources().getString(R.string.no_internet));
         }
      } catch (final Exception e) {
         // Exceptions are not propagated: they get the same in-progress message.
         fragment.showMessage(fragment.getResources().getString(R.string.backup_process));
      }

   }

   final SettingsFragment fragment;
}
