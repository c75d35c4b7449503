package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.Booking;

/**
 * Try to get place details from cloud service!
 */
class PlaceLookupThread extends Thread {
   /**
    * Constructor for thread.
    *
    * @param fragment2  The fragment.
    * @param booking2 The booking.
    */
   PlaceLookupThread(final BottomsheetdialogFragment fragment2, final Booking booking2) {
      fragment = fragment2;
      placeModel = booking2;
   }

   /**
    * Fetches the place and opens the reservation screen when it arrives.
    */
   @Override
   public void run() {
      //Get place from cloud.
      CloudApi.getInstance().getPlace(placeModel.getPlaceId(), new PlaceFetchCallback(this));

   }

   final BottomsheetdialogFragment fragment;
   final Booking placeModel;
}
