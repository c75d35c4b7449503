/*
 * Click listener that forwards every click to associateJid on the ContactoInfo it holds, ignoring
 * the clicked view.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.view.View;

class AssociateJidClickListener implements View.OnClickListener {
    final ContactoInfo contactoInfo;

    AssociateJidClickListener(ContactoInfo contactoInfo) {
        this.contactoInfo = contactoInfo;
    }

    @Override
    public void onClick(View view) {
        contactoInfo.associateJid();
    }
}
