/*
 * Click listener that forwards every click to changeImage on the ContactoInfo it holds, ignoring
 * the clicked view.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.view.View;

class ChangeImageClickListener implements View.OnClickListener {
    final ContactoInfo contactoInfo;

    ChangeImageClickListener(ContactoInfo contactoInfo) {
        this.contactoInfo = contactoInfo;
    }

    @Override
    public void onClick(View view) {
        contactoInfo.changeImage();
    }
}
