/*
 * Sends one cancel-reservation request to the cloud API off the main thread each time the thread
 * is started. Nothing here reads the call's result.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.ReservationCodeRequest;

class CancelReservationThread extends Thread {
   final CancelReservationDialogListener owner;
   final ReservationCodeRequest request;

   CancelReservationThread(CancelReservationDialogListener a, ReservationCodeRequest r) {
      owner = a;
      request = r;
   }

   @Override public void run() {
      CloudApi.getInstance().cancelReservation(request);
   }
}
