/*
 * Failure callback tied to a DoInBack task. An ApiException is logged as place not found, with the
 * exception's message rather than its status code in the log text. Any other exception is dropped
 * without logging.
 */
package com.belreto.en.RallaVikToDo.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

class PlaceLookupFailureListener implements OnFailureListener {
    final  TravelPasajeroActivity.DoInBack DIB;

    PlaceLookupFailureListener(TravelPasajeroActivity.DoInBack task) {

            this.DIB=task;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int statusCode = apiException.getStatusCode();
            com.orhanobut.logger.Logger.e( "Place not found: " + e.getMessage());
        }
    }
}
