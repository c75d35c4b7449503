/*
 * Handles the reply to a token request for the bank-account screen. A non-null result is stored as
 * the fragment's account id and then used to request the deposit account through an
 * AccountLoadCallback built from this object. A failure or a null result dismisses the progress
 * dialog and shows a toast.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class BankAccountTokenCallback implements CloudApi.ResultCallback {
  final MyBanckAccountFragment fragment;

  BankAccountTokenCallback(MyBanckAccountFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFailed(@Nullable String error) {
    fragment.getBarProgress().getDialog().dismiss();
    Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
  }

  @Override public void onFinished(@Nullable Object result) {
    if (result != null) {
      // A non-null result must be a String, or this cast throws ClassCastException.
      String token = (String) result;
      fragment.setAccountId(token);
      // This path leaves the progress dialog open, because the deposit-account request is still
      // outstanding.
      CloudApi.getInstance().getCuentaDeposito("", false, fragment.getAccountId(), new AccountLoadCallback(this));
    } else {
      fragment.getBarProgress().getDialog().dismiss();
      Toast.makeText(fragment.getContext(), "No se pudo generar el token, intenta nuevamente por favor.",
                     Toast.LENGTH_SHORT).show();
    }
  }
}
