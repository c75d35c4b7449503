/*
 * A shared click listener that does nothing, for buttons where the dialog's default handling is
 * enough.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class IgnoreDialogClick implements DialogInterface.OnClickListener {
    public static final IgnoreDialogClick instance = new IgnoreDialogClick();

    @Override public final void onClick(DialogInterface dialog, int which) {
    }
}
