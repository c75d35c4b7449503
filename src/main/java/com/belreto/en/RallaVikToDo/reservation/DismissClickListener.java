/*
 * Dialog button handler that dismisses its dialog, whatever button index it receives, and does
 * nothing else.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

    final ReservarFragment fragment;

    DismissClickListener(ReservarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
