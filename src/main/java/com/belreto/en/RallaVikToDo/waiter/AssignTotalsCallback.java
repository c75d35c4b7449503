/*
 * Stores a successful cloud reply, cast to List, in the group payment fragment's totalsResult
 * field; a failed request leaves that field unchanged.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.List;

class AssignTotalsCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    AssignTotalsCallback(PagoGrupalFragment pagoGrupalFragment) {
        this.fragment = pagoGrupalFragment;
    }

    @Override
    public void onFailed(String str) {
    }

    @Override
    public void onFinished(Object obj) {
        this.fragment.totalsResult = (List) obj;
    }
}
