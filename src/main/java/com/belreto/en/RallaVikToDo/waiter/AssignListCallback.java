package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

/**
 * Stores the list result on the fragment; failures are ignored, so listResult keeps its previous
 * value.
 */
class AssignListCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    AssignListCallback(PagoGrupalFragment pagoGrupalFragment) {
        this.fragment = pagoGrupalFragment;
    }

    @Override
    public void onFailed(String str) {
    }

    @Override
    public void onFinished(Object obj) {
        this.fragment.listResult = (ArrayList) obj;
    }
}
