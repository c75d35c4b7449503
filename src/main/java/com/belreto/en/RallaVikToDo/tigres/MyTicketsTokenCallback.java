/*
 * Receives the token that CloudApi produced for MyTicketsActivity and stores it on the activity.
 * It then uses the token to request the tickets, handing the outcome to MyTicketsTokenTask, which
 * wraps this callback. A null token or a failure dismisses the progress dialog and shows a toast.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class MyTicketsTokenCallback implements CloudApi.ResultCallback {
   final MyTicketsActivity activity;

   @Override
   public void onFinished(@Nullable Object result) {
      if (result != null) {
         // The result is cast to String, so a non-null result of another type throws
         // ClassCastException.
         String token = (String) result;
         activity.setToken(token);
         CloudApi.getInstance().getMyTickets("", false, activity.getToken(), new MyTicketsTokenTask(this));
      } else {
         // No ticket request is sent in this branch, so the dialog is closed here.
         this.activity.getBarProgress().getDialog().dismiss();
         Toast.makeText(this.activity.getApplicationContext(), "No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void onFailed(@Nullable String message) {
      this.activity.getBarProgress().getDialog().dismiss();
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
   }

   MyTicketsTokenCallback(MyTicketsActivity activity) {
      this.activity = activity;
   }
}
