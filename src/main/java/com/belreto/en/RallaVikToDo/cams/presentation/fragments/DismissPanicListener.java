/*
 * Runs whenever the panic dialog is dismissed, whatever the cause, and forwards to the fragment's
 * dismiss handler through the owning panic listener.
 */
package com.belreto.en.RallaVikToDo.cams.presentation.fragments;

import android.content.DialogInterface;

final class DismissPanicListener implements DialogInterface.OnDismissListener {

    DismissPanicListener(PanicDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        owner.fragment.onDissmissPanicSignalDialog();
    }

    final PanicDialogClickListener owner;
}
