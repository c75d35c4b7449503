/*
 * Receives the token that CloudApi produced for RegistrarAbonoActivity and stores it on the
 * activity. It then uses the token to request the abonos, handing the outcome to
 * RegistrarAbonoTokenTask, which wraps this callback. A null token or a failure dismisses the
 * progress dialog and shows a toast.
 */
package com.belreto.en.RallaVikToDo.tigres;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class RegistrarAbonoTokenCallback implements CloudApi.ResultCallback {
   final RegistrarAbonoActivity activity;

   @Override
   public void onFinished(@Nullable Object result) {
      if (result != null) {
         // The result is cast to String, so a non-null result of any other type throws
         // ClassCastException here.
         String token = (String) result;
         activity.setToken(token);
         CloudApi.getInstance().getAbonos("", false, activity.getToken(), new RegistrarAbonoTokenTask(this));
      } else {
         // No abono request is sent in this branch, so the dialog is closed here.
         this.activity.getBarProgress().getDialog().dismiss();
         Toast.makeText(this.activity.getApplicationContext(), "No se pudo generar el token, intenta nuevamente por favor.", Toast.LENGTH_SHORT).show();
      }

   }

   @Override
   public void onFailed(@Nullable String message) {
      this.activity.getBarProgress().getDialog().dismiss();
      Toast.makeText(this.activity, message, Toast.LENGTH_SHORT).show();
   }

   RegistrarAbonoTokenCallback(RegistrarAbonoActivity activity) {
      this.activity = activity;
   }
}
