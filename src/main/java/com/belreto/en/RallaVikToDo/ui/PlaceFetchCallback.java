package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

import java.util.ArrayList;

/**
 * After the place lookup succeeds, opens the reservation screen for that place.
 */
class PlaceFetchCallback implements CloudApi.ResultCallback {
   PlaceFetchCallback(final PlaceLookupThread placeLookupThread) {
      thread = placeLookupThread;
   }

   /**
    * Callback to execute code that need to be done after the network process stops.
    *
    * @param object the object
    */
   @Override
   public void onFinished(final Object object) {
      final place place = (place) object;
      // A null result opens nothing.
      if (place != null) {
         final Intent intent = new Intent(thread.fragment.getContext(), ReservationActivity.class);
         final ArrayList<String> placetype = new ArrayList<>();
         // The place type list always holds the single entry "ORDN".
         placetype.add("ORDN");
         intent.putExtra("coordenadas", place.getGeolocation());
         intent.putExtra("placeId", place.getPlaceId());
         intent.putExtra("placetype", placetype);
         intent.putExtra("origenAcces", 1);
         thread.fragment.getContext().startActivity(intent);

      }
   }

   /**
    * Callback when the process failed.
    *
    * @param error the error
    */
   @Override
   public void onFailed(final String error) {

   }

   /**
    * The callback reaches the fragment's context through the lookup thread.
    */
   final PlaceLookupThread thread;
}
