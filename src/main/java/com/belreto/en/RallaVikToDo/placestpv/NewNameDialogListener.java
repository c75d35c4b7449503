/*
 * Checks a guest name from a dialog and adds it to MenuFragment.cartNames unless it matches a name
 * already on the selected order. Blank or repeated names go back to askGuestName with the same
 * defaultName. A cancelled dialog (state false) does nothing.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

class NewNameDialogListener implements AppUtils.ResultDialogListener {
    final TicketActivityLand activity;
    final String defaultName;
    NewNameDialogListener(TicketActivityLand parent, String s) {
        activity=parent;
        defaultName = s;
    }
    @Override
    public void resultDialog(boolean state, String data) {
        if (state) {
            // Empty input, or input of spaces only, asks again.
            if (!data.trim().isEmpty()) {
                data = data.trim();
                boolean duplicado = false;
                if (activity.selectedOrder != null) {
                    // guestNames is refreshed from the selected order before the check. With no
                    // selected order, any non-blank name is accepted.
                    activity.guestNames = activity.selectedOrder.getNames();
                    for (String guest : activity.guestNames) {
                        // Both sides are uppercased, so "ana" and "ANA" count as the same name.
                        if (guest.toUpperCase().equals(data.toUpperCase())) {
                            duplicado = true;
                            break;
                        }
                    }
                }
                if (!duplicado)
                    MenuFragment.cartNames.add(data);
                else {
                    Toast.makeText(activity, "Nombre ya existente", Toast.LENGTH_SHORT).show();
                    activity.askGuestName(defaultName);
                }
            } else activity.askGuestName(defaultName);
        }
    }
}
