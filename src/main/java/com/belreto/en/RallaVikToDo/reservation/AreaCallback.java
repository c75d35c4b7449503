/*
 * Network callback that stores the place carried by a PlaceResponse into the fragment's
 * residentialArea field. onFailed does nothing, so on failure the field keeps its earlier value.
 */
package com.belreto.en.RallaVikToDo.reservation;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.residentialareas.details.PlaceRequest.PlaceResponse;

class AreaCallback implements CloudApi.ResultCallback {

    final ReservarFragment fragment;

    AreaCallback(ReservarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinished(Object o) {
        // This is an unchecked cast: any other result type throws ClassCastException here.
        PlaceResponse response = (PlaceResponse) o;
        fragment.residentialArea = response.getPlace();
    }

    @Override
    public void onFailed(String s) {

    }
}
