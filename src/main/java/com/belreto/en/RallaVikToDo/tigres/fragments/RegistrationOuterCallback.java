/*
 * Completes a registration request, reaching the fragment through the AbonoInfoCallback's holder.
 * On failure it shows the error as a toast and clears the fragment's loading flag. On completion
 * it shows a success toast and calls onRegistrationSuccess, whatever the result.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class RegistrationOuterCallback implements CloudApi.ResultCallback {
  final AbonoInfoCallback registration;

  RegistrationOuterCallback(AbonoInfoCallback registration) {
    this.registration = registration;
  }

  @Override public void onFailed(@Nullable String error) {
    Toast.makeText(registration.getHolder().getFragment().getContext(), error, Toast.LENGTH_SHORT).show();
    registration.getHolder().getFragment().setLoading(false);
  }

  /**
   * Neither path here touches a progress dialog, and this method does not clear the loading flag
   * itself.
   */
  @Override public void onFinished(@Nullable Object result) {
    Toast.makeText(this.registration.getHolder().getFragment().getContext(), "Registro exitoso", Toast.LENGTH_SHORT).show();
    this.registration.getHolder().getFragment().onRegistrationSuccess();
  }
}
