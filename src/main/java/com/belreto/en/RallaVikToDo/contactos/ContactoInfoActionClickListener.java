/*
 * Click listener that, on any click, has AppUtils show its permissions toast in the ContactoInfo
 * screen it was given.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

class ContactoInfoActionClickListener implements View.OnClickListener {
    final ContactoInfo contactoInfo;

    ContactoInfoActionClickListener(ContactoInfo contactoInfo) {
        this.contactoInfo = contactoInfo;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showPermissionsToast(contactoInfo);
    }
}
