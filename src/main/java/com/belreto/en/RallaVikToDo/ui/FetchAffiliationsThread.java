/*
 * Runs the affiliation-type request for the place of the first cart item off the main thread. It
 * passes the comma-separated type codes and an AffiliationsCallback built with this thread. The
 * cart must hold at least one item when run starts.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.reservation.MenuFragment;

class FetchAffiliationsThread extends Thread {
    final BottomsheetdialogPayFragment fragment;
    final String types;

    FetchAffiliationsThread(final BottomsheetdialogPayFragment fragment, final String types) {
        super();
        this.fragment = fragment;
        this.types = types;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getPlaceAffiliationTypes(MenuFragment.cartItems.get(0).getMenuItem().getPlaceId(), this.types, new AffiliationsCallback(this));
    }
}
