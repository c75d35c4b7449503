/*
 * Shows the outcome of a cloud API call as a short toast on the PayCartWine activity: the failure
 * message when it fails, or a fixed success text when it finishes.
 */
package com.belreto.en.RallaVikToDo.businessplaces;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class PayCartWineCallback implements CloudApi.ResultCallback {
    final PayCartWine activity;

    @Override
    public void onFailed(@Nullable String message) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(@Nullable Object result) {
        // The result object is ignored, so every completion shows the same text.
        Toast.makeText(activity, "Venta exitosa", Toast.LENGTH_SHORT).show();
    }

    PayCartWineCallback(PayCartWine activity) {
        this.activity = activity;
    }
}
