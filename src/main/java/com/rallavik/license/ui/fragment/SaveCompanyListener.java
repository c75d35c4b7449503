package com.rallavik.license.ui.fragment;

import android.view.View;

/**
 * Saves the invoice company fields from the dialog into the fragment and its organization.
 */
final class SaveCompanyListener implements View.OnClickListener {
  final InvoiceDialogShowListener host;

  @Override
  public final void onClick(View v) {
    // The fields are copied before validation, so they keep the typed values even when
    // attemptModify rejects them.
    host.owner.fragment.companyName = FragmentCheckoutDynamic.access$getEdtCompanyName$p(host.owner.fragment).getText().toString();
    host.owner.fragment.companyRFC = FragmentCheckoutDynamic.access$getEdtCompanyRfc$p(host.owner.fragment).getText().toString();
    host.owner.fragment.companyStreet = FragmentCheckoutDynamic.access$getEdtCompanyStreet$p(host.owner.fragment).getText().toString();
    host.owner.fragment.companyHood = FragmentCheckoutDynamic.access$getEdtCompanyHood$p(host.owner.fragment).getText().toString();
    host.owner.fragment.companyCity = FragmentCheckoutDynamic.access$getEdtCompanyCity$p(host.owner.fragment).getText().toString();
    host.owner.fragment.companyEstate = FragmentCheckoutDynamic.access$getEdtCompanyState$p(host.owner.fragment).getText().toString();
    host.owner.fragment.companyZipCode = FragmentCheckoutDynamic.access$getEdtCompanyZipCode$p(host.owner.fragment).getText().toString();
    // attemptModify returning true means the input was rejected. In that case the organization is
    // left unchanged and the dialog stays open.
    if (!host.owner.fragment.attemptModify()) {
      FragmentCheckoutDynamic.access$getOrganization$p(host.owner.fragment).setAddressLine2(host.owner.fragment.companyHood);
      FragmentCheckoutDynamic.access$getOrganization$p(host.owner.fragment).setCity(host.owner.fragment.companyCity);
      FragmentCheckoutDynamic.access$getOrganization$p(host.owner.fragment).setName(host.owner.fragment.companyName);
      FragmentCheckoutDynamic.access$getOrganization$p(host.owner.fragment).setState(host.owner.fragment.companyEstate);
      FragmentCheckoutDynamic.access$getOrganization$p(host.owner.fragment).setStreetAddress(host.owner.fragment.companyStreet);
      FragmentCheckoutDynamic.access$getOrganization$p(host.owner.fragment).setTaxId(host.owner.fragment.companyRFC);
      FragmentCheckoutDynamic.access$getOrganization$p(host.owner.fragment).setZipCode(host.owner.fragment.companyZipCode);
      CheckoutListener listener = host.owner.fragment.mListener;
      if (listener != null) {
        // The listener is told of the change only after every organization setter has run.
        listener.updateOrganization(FragmentCheckoutDynamic.access$getOrganization$p(host.owner.fragment));
      }
      // The dialog closes only after a successful save.
      host.dialog.dismiss();
    }
  }
  SaveCompanyListener(InvoiceDialogShowListener host) {
    this.host = host;
  }
}
