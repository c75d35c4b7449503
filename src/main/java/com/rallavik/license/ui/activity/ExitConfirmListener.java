/*
 * Confirms leaving the home screen: a click dismisses the stored confirmation dialog and then
 * calls the activity's superOnBackPressed.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final LicHomeActivity activity;
    final AlertDialog dialog;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Dismissed first, so the dialog is closed before the activity runs its back handling.
        this.dialog.dismiss();
        // default back handling of the superclass, bypassing the activity's own override
        this.activity.superOnBackPressed();
    }

    ExitConfirmListener(LicHomeActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
}
