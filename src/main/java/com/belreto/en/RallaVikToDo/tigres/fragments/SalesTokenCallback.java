/*
 * Turns a token reply for the sales screen into a request for the sales list, handled by a
 * SalesListCallback built from this object. A failure or a null result dismisses the progress
 * dialog and shows a toast.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class SalesTokenCallback implements CloudApi.ResultCallback {
  final MySalesFragment fragment;

  SalesTokenCallback(MySalesFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFailed(@Nullable String error) {
    fragment.getBarProgress().getDialog().dismiss();
    Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
  }

  @Override public void onFinished(@Nullable Object result) {
    if (result != null) {
      String token = (String) result;
      // The token is passed only to this call and is not stored on the fragment.
      CloudApi.getInstance().getSales("", false, token, new SalesListCallback(this));
    } else {
      fragment.getBarProgress().getDialog().dismiss();
      Toast.makeText(fragment.getContext(), "No se pudo generar el token, intenta nuevamente por favor.",
                     Toast.LENGTH_SHORT).show();
    }
  }
}
