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
    * @param fragment  The fragment.
    * @param placeModel The booking.
    */
   PlaceLookupThread(final BottomsheetdialogFragment fragment, final Booking placeModel) {
      this.fragment = fragment;
      this.placeModel = placeModel;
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
