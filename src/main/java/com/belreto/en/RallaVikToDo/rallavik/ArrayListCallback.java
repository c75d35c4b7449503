/*
 * Receives the result of the request started by SaveDecorationThread: on success the returned list
 * replaces the activity's placeAffiliations, and on failure the error text is shown as a short
 * toast.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.ArrayList;

class ArrayListCallback implements CloudApi.ResultCallback {

    final SaveDecorationThread outer;

    ArrayListCallback(SaveDecorationThread _o) {
        outer = _o;
    }

    @Override
    public void onFinished(Object object) {
        outer.activity.placeAffiliations = (ArrayList) object;
    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(outer.activity, error, Toast.LENGTH_SHORT).show();
    }
}
