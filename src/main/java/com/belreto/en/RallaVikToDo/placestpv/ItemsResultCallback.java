/*
 * Stores a successful CloudApi result on the fragment as its paymentItems list and does nothing on
 * failure, leaving the previous list in place.
 */
package com.belreto.en.RallaVikToDo.placestpv;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

class ItemsResultCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragmentLand fragment;

    ItemsResultCallback(PagoGrupalFragmentLand fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(Object result) {
        // Raw cast: any result that is not an ArrayList throws ClassCastException.
        this.fragment.paymentItems = (ArrayList) result;
    }

    @Override
    public void onFailed(String error) {
    }
}
