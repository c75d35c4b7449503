/*
 * Handles the add-order button on the landscape ticket screen. It merges the selected order's
 * names into the shared cart name list, skipping names already there, and falls back to the
 * profile user name when the list is still empty. It then bumps the group count and either asks
 * which person the order is for or confirms it for the single name.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

class AddOrderClickListener implements View.OnClickListener{
    final TicketActivityLand activity;

    AddOrderClickListener(TicketActivityLand activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        if(activity.selectedOrder != null) {

            int con = 0;
            for (String nombre : activity.selectedOrder.getNames() ) {
                con = 0;
                for (String cadena : MenuFragment.cartNames) {
                    // con acts as a found flag that stays 1 once a match is seen, so a name
                    // already in cartNames, including one added earlier in this loop, is not added
                    // again.
                    if((nombre.equals(cadena)) && (con == 0)) con = 1;
                }
                if (con == 0) {
                    MenuFragment.cartNames.add(nombre);
                }
            }
        }
        // Guarantees at least one name, so the get(0) below cannot fail.
        if (MenuFragment.cartNames.size() == 0) {
            MenuFragment.cartNames.add(ProfileManager.getInstance().getUserName());
        }

        activity.groupCount++;
        activity.updateGroupCount(activity.groupCount);

        // With two or more names the list is copied into an array for the person dialog; with
        // exactly one, that name confirms the order directly.
        if(MenuFragment.cartNames.size() > 1)
        {
            String nombres[] = new String[MenuFragment.cartNames.size()];
            int con = 0;
            for (String nombre : MenuFragment.cartNames) {
                nombres[con] = nombre;
                con++;
            }

            activity.showPersonDialog(nombres, 1);

        }
        else{
            activity.confirmAddOrders(MenuFragment.cartNames.get(0));
        }
    }
}
