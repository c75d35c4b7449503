/*
 * Implements the cloud result callback with empty handlers, so success and failure results are
 * both discarded.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;

/**
 * Empty place lookup callback.
 */
class NoOpPlaceCallback implements CloudApi.ResultCallback {
   @Override
   public void onFinished(final Object object) {
   }

   @Override
   public void onFailed(final String error) {
   }
}
