/*
 * Receives a token for the sale-party screen. A non-null result is stored on the fragment and used
 * at once to request calendar availability through a CalendarEventsCallback that is given this
 * object. A failure or a null result dismisses the progress dialog, shows a toast and resets the
 * fragment's loading flag.
 */
package com.belreto.en.RallaVikToDo.tigres.fragments;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import org.jetbrains.annotations.Nullable;

public final class SalePartyTokenCallback implements CloudApi.ResultCallback {
  final SalePartyFragment fragment;

  SalePartyTokenCallback(SalePartyFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onFailed(@Nullable String error) {
    fragment.getBarProgress().getDialog().dismiss();
    Toast.makeText(fragment.getContext(), error, Toast.LENGTH_SHORT).show();
    fragment.setLoading(false);
  }

  @Override public void onFinished(@Nullable Object result) {
    if (result != null) {
      String token = (String) result;
      fragment.setToken(token);
      // The dialog and the loading flag are not reset on this path, since the calendar request is
      // still pending.
      CloudApi.getInstance().getCalendarAvailability("", false, token, new CalendarEventsCallback(this));
    } else {
      fragment.getBarProgress().getDialog().dismiss();
      Toast.makeText(fragment.getContext(), "No se pudo generar el token, intenta nuevamente por favor.",
                     Toast.LENGTH_SHORT).show();
      fragment.setLoading(false);
    }
  }
}
