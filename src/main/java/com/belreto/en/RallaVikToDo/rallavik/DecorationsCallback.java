/*
 * Stores the list returned by a CloudApi request in the activity's relationItems; a failure is
 * ignored, so relationItems keeps whatever value it already had.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.List;

class DecorationsCallback implements CloudApi.ResultCallback {

    final DecorationCardActivity activity;

    DecorationsCallback(DecorationCardActivity _a) {
        activity = _a;
    }

    @Override
    public void onFinished(Object object) {
        activity.relationItems = (List) object;
    }

    @Override
    public void onFailed(String error) {

    }
}
