/*
 * Confirms a multi-selection dialog. It closes the dialog, then copies every contact whose row the
 * multi-selector marks as selected from tempContacts into selectedContacts, skipping any that are
 * already there. Afterwards it shows the count on the badge and refreshes the adapter, or hides
 * the badge when nothing is selected. Rows are matched by index, so contacts and tempContacts must
 * line up position for position.
 */
package com.belreto.en.RallaVikToDo.contactos;

import android.app.Dialog;
import android.view.View;

import common.internal.logging.Logger2;

class ConfirmSelectionClickListener implements View.OnClickListener {

    final ContactosPersonalizados contactosPersonalizados;
    final Dialog kdialog;

    ConfirmSelectionClickListener(ContactosPersonalizados contactosPersonalizados, Dialog dialog) {
        this.contactosPersonalizados = contactosPersonalizados;
        this.kdialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The dialog is dismissed first so it closes even if the loop below throws; any
            // exception is caught and only printed.
            kdialog.dismiss();
            for (int i = 0; i < contactosPersonalizados.contacts.size(); i++) {
                if (contactosPersonalizados.mMultiSelector.isSelected(i, 0)) {
                    // The duplicate check runs only when the list already holds entries; an empty
                    // list has nothing to duplicate, so the else branch adds directly.
                    if (contactosPersonalizados.selectedContacts != null && contactosPersonalizados.selectedContacts.size() > 0) {
                        if (!contactosPersonalizados.selectedContacts.contains(contactosPersonalizados.tempContacts.get(i))) {
                            Logger2.log("Values: " + contactosPersonalizados.tempContacts.get(i).getName());

                            contactosPersonalizados.selectedContacts.add(contactosPersonalizados.tempContacts.get(i));

                        }
                    } else {
                        contactosPersonalizados.selectedContacts.add(contactosPersonalizados.tempContacts.get(i));

                    }
                }
            }
            // Example: three selected entries set the badge text to "3" and make it visible; zero
            // sets it to "0" and hides it.
            if (contactosPersonalizados.selectedContacts.size() > 0) {
                contactosPersonalizados.badge_textview.setVisibility(View.VISIBLE);
                contactosPersonalizados.badge_textview.setText("" + String.valueOf(contactosPersonalizados.selectedContacts.size()));
                contactosPersonalizados.adapterIni.notifyDataSetChanged();

            } else {
                contactosPersonalizados.badge_textview.setText("0");
                contactosPersonalizados.badge_textview.setVisibility(View.GONE);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
