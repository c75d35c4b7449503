/*
 * Receives the token that CloudApi produced for WaitingListActivity and stores it on the activity.
 * It then uses the token to request the waiting list, handing the outcome to WaitingListTokenTask,
 * which wraps this callback. A null token or a failure dismisses the progress dialog and shows a
 * toast.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class WaitingListTokenCallback implements CloudApi.ResultCallback {
   final WaitingListActivity activity;

   @Override
   public void onFinished(@Nullable Object result) {
      if (result != null) {
         // The result is cast to String, so a non-null result of another type throws
         // ClassCastException here.
         String token = (String) result;
         activity.setToken(token);
         CloudApi.getInstance().getWaitingList("", false, activity.getToken(), new WaitingListTokenTask(this));
      } else {
         // No list request is sent in this branch, so the dialog is closed here.
         this.activity.getBarProgress().getDialog().dismiss();
         Toast.makeText(this.activity.getApplicationContext(), "No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void onFailed(@Nullable String message) {
      this.activity.getBarProgress().getDialog().dismiss();
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
   }

   WaitingListTokenCallback(WaitingListActivity activity) {
      this.activity = activity;
   }
}
