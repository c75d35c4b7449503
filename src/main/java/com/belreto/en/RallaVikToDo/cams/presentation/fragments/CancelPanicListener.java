/*
 * Handles the panic dialog's cancel button. It reaches the fragment through the owning panic
 * listener and calls the fragment's cancelPanicSignal method.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments;

import android.content.DialogInterface;

final class CancelPanicListener implements android.content.DialogInterface.OnClickListener {

    CancelPanicListener(PanicDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.fragment.cancelPanicSignal();
    }

    final PanicDialogClickListener owner;
}
