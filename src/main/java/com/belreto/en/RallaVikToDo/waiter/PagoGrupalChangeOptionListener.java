/*
 * On confirm, maps the label stored in selectedAction to a table-action code: "Cambiar mesa" is 1,
 * "Unir cuentas" is 2, "Unir mesas y cuentas" is 3. Any other label does nothing.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.content.DialogInterface;

class PagoGrupalChangeOptionListener implements DialogInterface.OnClickListener {
    final PagoGrupalFragment pagoFragment;

    PagoGrupalChangeOptionListener(PagoGrupalFragment pagoFragment) {
        this.pagoFragment = pagoFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        // selectedAction must already be set by PagoGrupalOptionClickListener, because equals on a
        // null field throws.
        if(pagoFragment.selectedAction.equals("Cambiar mesa")) {
            pagoFragment.applyTableAction(1);
        } else if(pagoFragment.selectedAction.equals("Unir cuentas")) {
            pagoFragment.applyTableAction(2);
        } else if(pagoFragment.selectedAction.equals("Unir mesas y cuentas")) {
            pagoFragment.applyTableAction(3);
        }
    }
}
