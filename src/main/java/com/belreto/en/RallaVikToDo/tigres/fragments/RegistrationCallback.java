/*
 * Completes a registration request, reaching the fragment through the SendAbonosClickListener's
 * getFragment. Both outcomes dismiss the progress dialog first. Success then calls
 * onRegistrationSuccess and shows a success toast, while failure shows the error text passed in.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class RegistrationCallback implements CloudApi.ResultCallback {
  final SendAbonosClickListener registration;

  RegistrationCallback(SendAbonosClickListener registration) {
    this.registration = registration;
  }

  @Override public void onFailed(@Nullable String error) {
    this.registration.getFragment().getBarProgress().getDialog().dismiss();
    Toast.makeText(this.registration.getFragment().getContext(), error, Toast.LENGTH_SHORT).show();
  }

  /**
   * The result value is never read, so any completion, null included, counts as success.
   */
  @Override public void onFinished(@Nullable Object result) {
    this.registration.getFragment().getBarProgress().getDialog().dismiss();
    this.registration.getFragment().onRegistrationSuccess();
    Toast.makeText(this.registration.getFragment().getContext(), "Registro exitoso", Toast.LENGTH_SHORT).show();
  }
}
