/*
 * Failure callback for a Play services task. When the exception is an ApiException, its status
 * code is logged as a place-not-found error, with the code making the log entry distinguishable.
 * Any other exception type passes without logging.
 */
package com.belreto.en.RallaVikToDo.maps;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;

class PlaceFailureListener implements OnFailureListener {
    final TravelPasajeroActivity TPA;

    PlaceFailureListener(TravelPasajeroActivity activity) {
            this.TPA=activity;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (e instanceof ApiException) {
            ApiException apiException = (ApiException) e;
            int statusCode = apiException.getStatusCode();
            com.orhanobut.logger.Logger.e( "Place not found: " + statusCode);
        }
    }
}
