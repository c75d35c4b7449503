/*
 * Handles the result of the sign-off request started by PinSubmitListener. A failure shows the
 * returned message in a short toast, and success sets the application session to an empty string.
 */
package com.belreto.en.RallaVikToDo.settings;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.network.CloudApi;

class ErrorToastCallback implements CloudApi.ResultCallback {
    final PinSubmitListener parent;

    ErrorToastCallback(PinSubmitListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(parent.fragment.manager.getActivity(), message, Toast.LENGTH_SHORT).show();
    }


    @Override
    public void onFinished(Object result) {
        ApplicationSingleton.getInstance().setSession("");
    }
}
