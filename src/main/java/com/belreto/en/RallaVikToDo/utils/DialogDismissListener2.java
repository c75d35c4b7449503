/*
 * A single shared, stateless button listener that dismisses whichever dialog reports the click,
 * whatever the button.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.content.DialogInterface;

final class DialogDismissListener2 implements DialogInterface.OnClickListener {
    public static final DialogDismissListener2 INSTANCE = new DialogDismissListener2();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
