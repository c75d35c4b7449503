package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

import androidx.appcompat.app.l_2;

/**
 * Closes the stored dialog rather than the one passed to the callback.
 */
final class DismissDialogListener implements DialogInterface.OnClickListener {
    final l_2 dialog;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.dialog.dismiss();
    }

    DismissDialogListener(l_2 dialog) {
        this.dialog = dialog;
    }
}
