/*
 * Records which option was tapped by storing its label in the fragment's selectedAction, where the
 * confirm listener reads it later.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class PagoGrupalOptionClickListener implements DialogInterface.OnClickListener {
    final PagoGrupalFragment pagoFragment;
    final String[] options;

    PagoGrupalOptionClickListener(PagoGrupalFragment pagoFragment, String[] options) {
        this.pagoFragment = pagoFragment;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The dialog gives index i, which must lie within options.
        pagoFragment.selectedAction = options[i];
    }
}
