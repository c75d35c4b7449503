/*
 * Click listener that forwards every click to changePassword on the ContactoInfo it holds,
 * ignoring the clicked view.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.view.View;

class PasswordChangeClickListener implements View.OnClickListener {
    final ContactoInfo contactoInfo;

    PasswordChangeClickListener(ContactoInfo contactoInfo) {
        this.contactoInfo = contactoInfo;
    }

    @Override
    public void onClick(View view) {
        contactoInfo.changePassword();
    }
}
