/*
 * Opens the custom contacts screen and passes it the fragment's contact and email maps. The
 * contactsPending flag stops a second launch while it stays set.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.contactos.ContactosPersonalizados;

class ContactsClickListener implements View.OnClickListener {
    ContactsClickListener(ReservarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View view) {
        // Quick repeated taps return here instead of starting the screen twice.
        if (owner.contactsPending) {
            return;
        }
        owner.contactsPending = true;
        final Intent intent = new Intent(owner.getActivity(), ContactosPersonalizados.class);
        intent.putExtra("user", owner.contactsMap);
        intent.putExtra("userCorreo", owner.emailsMap);
        // Started through the activity, so the result is delivered to the activity under
        // contactsRequestCode.
        owner.getActivity().startActivityForResult(intent, owner.contactsRequestCode);
    }

    final ReservarFragment owner;
}
