/*
 * A shared, stateless click listener that closes its dialog no matter which button was pressed.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class DismissDialogClick implements DialogInterface.OnClickListener {
    public static final DismissDialogClick instance = new DismissDialogClick();

    @Override public final void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
    }
}
