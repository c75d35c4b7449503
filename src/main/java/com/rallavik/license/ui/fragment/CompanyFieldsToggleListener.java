package com.rallavik.license.ui.fragment;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Shows the seven company invoice fields while the invoice option is checked and hides them
 * otherwise.
 */
final class CompanyFieldsToggleListener implements CompoundButton.OnCheckedChangeListener {
  final FragmentRegister fragment;

  @Override
  public final void onCheckedChanged(CompoundButton requiresInvoice, boolean isChecked) {
    if (isChecked) {
      FragmentRegister.access$getCompanyNameInputLayout$p(fragment).setVisibility(View.VISIBLE);
      FragmentRegister.access$getRfcInputLayout$p(fragment).setVisibility(View.VISIBLE);
      FragmentRegister.access$getStreetInputLayout$p(fragment).setVisibility(View.VISIBLE);
      FragmentRegister.access$getHoodInputLayout$p(fragment).setVisibility(View.VISIBLE);
      FragmentRegister.access$getCityInputLayout$p(fragment).setVisibility(View.VISIBLE);
      FragmentRegister.access$getEstateInputLayout$p(fragment).setVisibility(View.VISIBLE);
      FragmentRegister.access$getZipCodeInputLayout$p(fragment).setVisibility(View.VISIBLE);
    } else {
      // GONE rather than INVISIBLE, so the hidden fields take no layout space.
      FragmentRegister.access$getCompanyNameInputLayout$p(fragment).setVisibility(View.GONE);
      FragmentRegister.access$getRfcInputLayout$p(fragment).setVisibility(View.GONE);
      FragmentRegister.access$getStreetInputLayout$p(fragment).setVisibility(View.GONE);
      FragmentRegister.access$getHoodInputLayout$p(fragment).setVisibility(View.GONE);
      FragmentRegister.access$getCityInputLayout$p(fragment).setVisibility(View.GONE);
      FragmentRegister.access$getEstateInputLayout$p(fragment).setVisibility(View.GONE);
      FragmentRegister.access$getZipCodeInputLayout$p(fragment).setVisibility(View.GONE);
    }
  }
  CompanyFieldsToggleListener(FragmentRegister register) {
  super();
  fragment = register;
  }
}
