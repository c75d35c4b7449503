/*
 * Opens the ticket screen for the fragment's cart when it holds at least one item; otherwise it
 * shows a "Sin productos" Toast.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.placestpv.TicketActivityLand;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.waiter.TicketActivity;

class MenuCartClickListener implements View.OnClickListener {
    final MenuFragment fragment;

    MenuCartClickListener(MenuFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (fragment.cartItems.size()>0) {
            Intent intent;
            // The session's landscape flag picks the landscape ticket activity. Both variants
            // receive origen "carrito" and the fragment's type as extras.
            if (ProfileManager.getInstance().getSession().isLandscape()) intent = new Intent(fragment.getActivity(), TicketActivityLand.class);
            else intent = new Intent(fragment.getActivity(), TicketActivity.class);
            intent.putExtra("origen","carrito");
            intent.putExtra("type", fragment.type);
            fragment.getActivity().startActivity(intent);
        }else{
            Toast.makeText(fragment.getContext(), "Sin productos", Toast.LENGTH_SHORT).show();
        }
    }
}
