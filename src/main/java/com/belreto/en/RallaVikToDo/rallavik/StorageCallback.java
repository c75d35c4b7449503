/*
 * Reports a cloud storage result to the user with a long toast. Failure shows the error text, and
 * completion shows a fixed success message while ignoring the result object.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

class StorageCallback implements CloudApi.ResultCallback {
    final DecorationCardActivity activity;

    StorageCallback(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onFinished(Object result) {
        Toast.makeText(activity, "Almacenamiento extiso", Toast.LENGTH_LONG).show();
    }
}
