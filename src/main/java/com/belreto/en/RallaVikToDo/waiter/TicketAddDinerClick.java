/*
 * Adds a diner. It merges the order summary's names into the shared cart name list without
 * duplicates, increments the group count, and then shows a person picker if there are several
 * names or the add-more dialog if there is only one.
 */
package com.belreto.en.RallaVikToDo.waiter;

import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

import java.util.Iterator;

class TicketAddDinerClick implements View.OnClickListener {
    final TicketActivity activity;

    @Override
    public void onClick(View v) {
        if (this.activity.orderSummary != null)
            for (String name : this.activity.orderSummary.getNames()) {
                // A linear scan for duplicates: with cart ["A"] and summary ["A","B"], only "B" is
                // appended, which gives ["A","B"].
                boolean added = false;
                Iterator<String> it;
                for (it = MenuFragment.cartNames.iterator(); it.hasNext();) {
                    if (name.equals(((String)it.next())))
                        added = true;
                }
                if (!added)
                    MenuFragment.cartNames.add(name);
            }
        // The group count goes up only when at least one name exists; with an empty cart the user
        // is only asked to add a name.
        if (MenuFragment.cartNames.size() > 0) {
            this.activity.groupCount++;
            this.activity.setGroupCount(this.activity.groupCount);
            if (MenuFragment.cartNames.size() > 1) {
                // The list is copied into an array for the picker, in the same order as the cart.
                String[] personNames = new String[MenuFragment.cartNames.size()];
                int i = 0;
                for (String personName : MenuFragment.cartNames) {
                    personNames[i] = personName;
                    i++;
                }
                this.activity.showPersonPicker(personNames, 1);
            } else {
                this.activity.showAddMoreDialog(MenuFragment.cartNames.get(0));
            }
        } else {
            Toast.makeText(this.activity, "Agregue nombre de comensal", 0).show();
        }
    }

    TicketAddDinerClick(TicketActivity activity) {
        this.activity = activity;
    }
}
