/*
 * Picks between a new card image and the existing photo. A positive state opens
 * FlowersCardActivity for a result under requestImage; otherwise it shows the selected cart item's
 * photo file.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.rallavik.FlowersCardActivity;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class FlowersCardLauncher implements AppUtils2.ResultCallback {
    final TicketActivityLand activity;
    FlowersCardLauncher(TicketActivityLand parent) {
        activity=parent;
    }
    @Override
    public void resultDialog(boolean state, String s) {
        if (state) {
            Intent cardIntent = new Intent(activity, FlowersCardActivity.class);
            activity.startActivityForResult(cardIntent, activity.requestImage);
        } else activity.showPhoto(MenuFragment.cartItems.get(activity.selectedPosition).getPhotoFile());
    }
}
