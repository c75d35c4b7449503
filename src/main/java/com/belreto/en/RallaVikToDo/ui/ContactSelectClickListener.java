/*
 * Confirms a contact-picker dialog by closing it and copying every selected row into the
 * activity's contactsWithoutTodo list. It then updates the contact badge and list adapter to
 * match.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.contactos.model.ContactItem;

import common.internal.logging.Logger2;

class ContactSelectClickListener implements View.OnClickListener {
    final VisitasActivity activity;
    final Dialog dialog;

    ContactSelectClickListener(VisitasActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            // The dialog is dismissed before copying, so it closes even if the copy fails.
            dialog.dismiss();
            for (int i = 0; i < activity.allContacts.size(); i++) {

                // Selection is looked up by row position i, and the contact added is the one at
                // that position in filteredContacts.
                if (activity.selectionState.isSelected(i, 0L)) {
                    // Once the first contact is added the list is non-empty, so every later row
                    // goes through the contains check and duplicates are skipped.
                    if (activity.contactsWithoutTodo != null && activity.contactsWithoutTodo.size() > 0) {
                        if (!activity.contactsWithoutTodo.contains(activity.filteredContacts.get(i))) {
                            Logger2.log("Values: " + ((ContactItem) activity.filteredContacts.get(i)).getName());
                            activity.contactsWithoutTodo.add(activity.filteredContacts.get(i));
                        }
                    } else {
                        Logger2.log("Values1: " + ((ContactItem) activity.filteredContacts.get(i)).getName());
                        activity.contactsWithoutTodo.add(activity.filteredContacts.get(i));
                    }

                }

            }

            // The badge shows the total list size, including contacts added by earlier
            // confirmations; for example, two kept plus one new shows 3.
            if (activity.contactsWithoutTodo.size() > 0) {
                activity.contactBadge.setVisibility(View.VISIBLE);
                activity.contactBadge.setText("" + String.valueOf(activity.contactsWithoutTodo.size()));
                activity.contactsAdapter.notifyDataSetChanged();

            } else {
                activity.contactBadge.setText("0");
                activity.contactBadge.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Any exception is only printed; contacts added before it stay in the list and the
            // badge is not refreshed.
            e.printStackTrace();
        }

    }
}
