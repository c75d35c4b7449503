/*
 * Background thread that requests billing data for a place; PlaceResultCallback stores the reply
 * on the fragment as its bindingInfo, and failures are ignored.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class FetchPlaceThread extends Thread {
    final PagoGrupalFragmentLand fragment;
    final String placeId;

    FetchPlaceThread(PagoGrupalFragmentLand pagoGrupalFragment, String placeId) {
        this.fragment = pagoGrupalFragment;
        this.placeId = placeId;
    }

    @Override
    public void run() {
        CloudApi.getInstance().getBillingData(this.placeId, new PlaceResultCallback(this));
    }
}
