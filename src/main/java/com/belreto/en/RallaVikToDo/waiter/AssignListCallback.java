/*
 * Stores a successful cloud reply, cast to ArrayList, in the group payment fragment's listResult
 * field; a failed request leaves the field unchanged.
 */
package com.belreto.en.RallaVikToDo.waiter;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

class AssignListCallback implements CloudApi.ResultCallback {
    final PagoGrupalFragment fragment;

    AssignListCallback(PagoGrupalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String msg) {
    }

    @Override
    public void onFinished(Object result) {
        this.fragment.listResult = (ArrayList) result;
    }
}
