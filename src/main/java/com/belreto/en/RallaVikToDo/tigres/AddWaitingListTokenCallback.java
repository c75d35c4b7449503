/*
 * Receives the token that CloudApi produced for AddWaitingListActivity and stores it on the
 * activity. It then uses the token to start two requests, one for waiting sections and one for the
 * waiting combo, each with its own callback that wraps this one. A null token or a failure
 * dismisses the progress dialog and shows a toast instead.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class AddWaitingListTokenCallback implements CloudApi.ResultCallback {
   final AddWaitingListActivity activity;

   @Override
   public void onFinished(@Nullable Object result) {
      if (result != null) {
         // The result is cast to String, so any other non-null type throws ClassCastException
         // here.
         String token = (String) result;
         activity.setToken(token);
         // Both requests read the token back from the activity, so they use the value just stored.
         CloudApi.getInstance().getWaitingSections("", false, activity.getToken(), new WaitingSectionsCallback(this));
         CloudApi.getInstance().getWaitingCombo("", false, activity.getToken(), new WaitingComboCallback(this));
      } else {
         // No follow-up request is sent in this branch, so the dialog is closed here.
         this.activity.getBarProgress().getDialog().dismiss();
         Toast.makeText(this.activity.getApplicationContext(), "No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void onFailed(@Nullable String message) {
      this.activity.getBarProgress().getDialog().dismiss();
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
   }

   AddWaitingListTokenCallback(AddWaitingListActivity activity) {
      this.activity = activity;
   }
}
