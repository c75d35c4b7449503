/*
 * Checks a guest name typed into a dialog on the ticket screen: an accepted, unused name is added
 * to the static cart names, while a blank or already used name asks again through askGuestName
 * with the original name.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.Iterator;

class NameEntryCallback implements AppUtils.ResultDialogListener {
    final TicketActivity activity;
    final String name;

    NameEntryCallback(TicketActivity activity, String name) {
        this.activity = activity;
        this.name = name;
    }

    @Override
    public void resultDialog(boolean ok, String text) {
        boolean nameExists = false;
        // A cancelled dialog ends here with no name added and no new prompt.
        if (ok) {
            // Empty input, or input of spaces only, asks again.
            if (!text.trim().isEmpty()) {
                String trim = text.trim();
                // Refreshes the activity's names from the order summary before comparing; without
                // a summary there is nothing to compare, so any non-blank name is accepted.
                if (this.activity.orderSummary != null) {
                    this.activity.names = this.activity.orderSummary.getNames();
                    Iterator<String> it = this.activity.names.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // Comparison ignores case against the trimmed input, so "mesa uno"
                            // matches an existing "MESA UNO"; the stored names themselves are not
                            // trimmed.
                            if (it.next().toUpperCase().equals(trim.toUpperCase())) {
                                nameExists = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (!nameExists) {
                    MenuFragment.cartNames.add(trim);
                } else {
                    Toast.makeText(this.activity, "Nombre ya existente", Toast.LENGTH_SHORT).show();
                    this.activity.askGuestName(this.name);
                }
            } else {
                this.activity.askGuestName(this.name);
            }
        }
    }
}
