package com.belreto.en.RallaVikToDo.waiter;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.Iterator;

/**
 * Name prompt answer: adds a new name to the cart or asks again.
 */
class NameEntryCallback implements AppUtils.ResultDialogListener {
    final TicketActivity activity;
    final String name;

    NameEntryCallback(TicketActivity ticketActivity, String str) {
        this.activity = ticketActivity;
        this.name = str;
    }

    @Override
    public void resultDialog(boolean z, String str) {
        boolean z2 = false;
        if (z) {
            // Empty input, or input of spaces only, asks again.
            if (!str.trim().isEmpty()) {
                String trim = str.trim();
                if (this.activity.orderSummary != null) {
                    this.activity.names = this.activity.orderSummary.getNames();
                    Iterator<String> it = this.activity.names.iterator();
                    while (true) {
                        if (it.hasNext()) {
                            // Case-insensitive match against names already on the order.
                            if (it.next().toUpperCase().equals(trim.toUpperCase())) {
                                z2 = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                }
                if (!z2) {
                    MenuFragment.cartNames.add(trim);
                } else {
                    Toast.makeText(this.activity, "Nombre ya existente", Toast.LENGTH_SHORT).show();
                    // A duplicate name reopens the prompt with the original name.
                    this.activity.askGuestName(this.name);
                }
            } else {
                this.activity.askGuestName(this.name);
            }
        }
    }
}
