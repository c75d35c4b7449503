/*
 * Click handler that closes the dialog passed in at construction by cancelling it, so any cancel
 * listener set on that dialog runs as well as the dismissal.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.app.Dialog;
import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {

    final ContactosPersonalizados contactosPersonalizados;
    final Dialog kdialog;

    CancelDialogClickListener(ContactosPersonalizados contactosPersonalizados, Dialog dialog) {
        this.contactosPersonalizados = contactosPersonalizados;
        this.kdialog = dialog;
    }

    @Override
    public void onClick(View v) {
        kdialog.cancel();
    }
}
