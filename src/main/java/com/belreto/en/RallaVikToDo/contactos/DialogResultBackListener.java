/*
 * Receives the outcome of a utility result dialog and triggers the activity's back navigation only
 * when the result is true; a false result leaves everything unchanged and the message is not used.
 */
package com.belreto.en.RallaVikToDo.contactos;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class DialogResultBackListener implements AppUtils2.ResultCallback {

    final ContactosPersonalizados contactosPersonalizados;

    DialogResultBackListener(ContactosPersonalizados contactosPersonalizados) {
        this.contactosPersonalizados = contactosPersonalizados;
    }

    @Override
    public void resultDialog(boolean result, String message) {
        if (result) {
            contactosPersonalizados.onBackPressed();
        }
    }
}
