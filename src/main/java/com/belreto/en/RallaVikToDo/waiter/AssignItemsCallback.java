/*
 * Stores a successful cloud reply, cast to ArrayList, in the group payment fragment's itemsResult
 * field; a failed request leaves that field as it was.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

class AssignItemsCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    AssignItemsCallback(PagoGrupalFragment pagoGrupalFragment) {
        this.fragment = pagoGrupalFragment;
    }

    @Override
    public void onFailed(String str) {
    }

    @Override
    public void onFinished(Object obj) {
        this.fragment.itemsResult = (ArrayList) obj;
    }
}
