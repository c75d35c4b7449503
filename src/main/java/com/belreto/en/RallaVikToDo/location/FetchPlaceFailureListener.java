/*
 * Logs a failed place-details fetch under the activity's tag, with the exception message.
 * Exceptions that are not Places API exceptions are ignored without any log.
 */
package com.belreto.en.RallaVikToDo.location;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;

class FetchPlaceFailureListener implements OnFailureListener {

    final ShareLocationActivity activity;

  FetchPlaceFailureListener(ShareLocationActivity owner) {
    this.activity = owner;
  }

    @Override
    public void onFailure(@NonNull Exception e) {
        if (e instanceof com.google.android.gms.common.api.ApiException) {
            Log.e(this.activity.TAG, "Place not found: " + e.getMessage());
        }
    }
}
