/*
 * Click handler that forwards every click to ListSaucersWaiter.backMenu on the activity fixed at
 * construction.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import android.view.View;

final class BackMenuClick implements View.OnClickListener {
    final ListSaucersWaiter waiterActivity;

    BackMenuClick(ListSaucersWaiter listSaucersWaiter) {
        this.waiterActivity = listSaucersWaiter;
    }

    @Override
    public final void onClick(View view) {
        this.waiterActivity.backMenu();
    }
}
