/*
 * Dismisses the AlertDialog it was built with, not the DialogInterface passed to onClick, so a
 * button can close one specific dialog.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final AlertDialog dialog;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }

    DismissDialogListener(AlertDialog dialog) {
        this.dialog = dialog;
    }
}
