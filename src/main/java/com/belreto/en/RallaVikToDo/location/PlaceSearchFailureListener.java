/*
 * Logs a failed autocomplete search under the activity's tag, reporting the Places API status
 * code. Failures that are not ApiException instances are dropped without a log.
 */
package com.belreto.en.RallaVikToDo.location;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class PlaceSearchFailureListener implements OnFailureListener {

    final ShareLocationActivity activity;

  PlaceSearchFailureListener(ShareLocationActivity onwner) {
    this.activity = onwner;
  }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (e instanceof com.google.android.gms.common.api.ApiException) {
            // The cast is safe only because of the instanceof check above, and it exposes
            // getStatusCode for the log.
            com.google.android.gms.common.api.ApiException apiException = (com.google.android.gms.common.api.ApiException) e;
            Log.e(activity.TAG, "Place not found: " + apiException.getStatusCode());
        }
    }
}
