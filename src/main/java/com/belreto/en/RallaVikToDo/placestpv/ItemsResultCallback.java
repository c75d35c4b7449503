package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

/**
 * Replaces the fragment's item list with the result; a failure leaves the old list in place.
 */
class ItemsResultCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragmentLand fragment;

    ItemsResultCallback(PagoGrupalFragmentLand fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(Object obj) {
        this.fragment.paymentItems = (ArrayList) obj;
    }

    @Override
    public void onFailed(String str) {
    }
}
