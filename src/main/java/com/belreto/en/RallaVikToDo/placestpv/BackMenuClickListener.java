/*
 * Click listener that forwards any tap to the landscape saucer list's backMenu, whichever view was
 * tapped.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

final class BackMenuClickListener implements View.OnClickListener {
    final ListSaucersWaiterLand activity;
    @Override
    public final void onClick(View v) {
        activity.backMenu();
    }

    BackMenuClickListener(ListSaucersWaiterLand activity) {
        this.activity = activity;
    }
}
