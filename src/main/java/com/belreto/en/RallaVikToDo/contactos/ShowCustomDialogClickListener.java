/*
 * Click handler whose only job is to ask ContactosPersonalizados to show its custom dialog, so a
 * view can trigger it without holding the dialog logic.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.view.View;

class ShowCustomDialogClickListener implements View.OnClickListener {

    final ContactosPersonalizados contactosPersonalizados;

    ShowCustomDialogClickListener(ContactosPersonalizados contactosPersonalizados) {
        this.contactosPersonalizados = contactosPersonalizados;
    }

    @Override
    public void onClick(View v) {
        contactosPersonalizados.showDialogCustom();
    }
}
