/*
 * Shows or hides FragmentRegister's seven company-address input layouts as the invoice switch is
 * checked or unchecked.
 */
package com.rallavik.license.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;

final class CompanyFieldsToggleListener implements CompoundButton.OnCheckedChangeListener {
  final FragmentRegister fragment;

  @Override
  public final void onCheckedChanged(CompoundButton requiresInvoice, boolean isChecked) {
    // GONE rather than INVISIBLE, so unchecking collapses the seven layouts out of the form
    // instead of leaving blank gaps. The two branches must name the same fields, or a layout would
    // stay visible after unchecking.
    if (isChecked) {
      fragment.companyNameInputLayout.setVisibility(View.VISIBLE);
      fragment.rfcInputLayout.setVisibility(View.VISIBLE);
      fragment.streetInputLayout.setVisibility(View.VISIBLE);
      fragment.hoodInputLayout.setVisibility(View.VISIBLE);
      fragment.cityInputLayout.setVisibility(View.VISIBLE);
      fragment.estateInputLayout.setVisibility(View.VISIBLE);
      fragment.zipCodeInputLayout.setVisibility(View.VISIBLE);
    } else {
      fragment.companyNameInputLayout.setVisibility(View.GONE);
      fragment.rfcInputLayout.setVisibility(View.GONE);
      fragment.streetInputLayout.setVisibility(View.GONE);
      fragment.hoodInputLayout.setVisibility(View.GONE);
      fragment.cityInputLayout.setVisibility(View.GONE);
      fragment.estateInputLayout.setVisibility(View.GONE);
      fragment.zipCodeInputLayout.setVisibility(View.GONE);
    }
  }
  CompanyFieldsToggleListener(FragmentRegister register) {
  super();
  fragment = register;
  }
}
