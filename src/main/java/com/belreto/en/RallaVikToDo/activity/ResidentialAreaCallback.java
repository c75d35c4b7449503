/*
 * Receives the reply to a plates lookup and shows it in the plates dialog, or shows the failure
 * message as a short toast; both use the activity reached through the listener's parent.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.residentialareas.PlatesDialog;
import com.belreto.en.RallaVikToDo.residentialareas.details.PlatesRequest;

class ResidentialAreaCallback implements CloudApi.ResultCallback {
    final ResidentialAreaListener listener;

    ResidentialAreaCallback(ResidentialAreaListener listener) {
        this.listener = listener;
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(listener.parent.activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object responseObj) {
       // The cast requires the reply to be a PlatesResponse; any other type throws
       // ClassCastException.
       PlatesRequest.PlatesResponse response = (PlatesRequest.PlatesResponse) responseObj;
       // Needs PlatesDialog.INSTANCE to exist when the response arrives; the dialog is shown
       // against the parent's activity.
       PlatesDialog.INSTANCE.showPlateDetails(listener.parent.activity, response.getInfo());
    }
}
