/*
 * Dialog button handler that cancels the dialog it belongs to when clicked, keeping a reference to
 * the input listener that built it.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnClickListener {
    final ValueInputClickListener parent;

    CancelListener(ValueInputClickListener valueInputClickListener) {
        this.parent = valueInputClickListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
