/*
 * Confirms a country change in FragmentRegister's picker with a short toast; for example, picking
 * Mexico shows "Updated Mexico", with the name read from the picker after the selection changed.
 */
package com.rallavik.license.ui.fragment;

import android.widget.Toast;

import com.hbb20.CountryCodePicker;

final class CountryUpdateListener implements CountryCodePicker.OnCountryChangeListener {
  final FragmentRegister update;

  @Override
  public final void onCountrySelected() {
    Toast.makeText(update.getContext(), "Updated " + update.ccp.getSelectedCountryName(), Toast.LENGTH_SHORT).show();
  }
  CountryUpdateListener(FragmentRegister fragment) {
    update = fragment;
  }
}
