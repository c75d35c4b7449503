/*
 * Stateless dialog button listener that cancels its dialog; the single INSTANCE can be shared by
 * any dialog.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnClickListener {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
