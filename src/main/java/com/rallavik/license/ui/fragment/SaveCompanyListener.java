/*
 * Save button of the invoice company dialog, reaching the fragment through host.owner.fragment. It
 * copies the seven edit fields into that fragment's company strings. When attemptModify returns
 * false, it also writes them into the organization, reports the organization through
 * CheckoutListener.updateOrganization and closes the dialog.
 */
package com.rallavik.license.ui.fragment;

import android.view.View;

final class SaveCompanyListener implements View.OnClickListener {
  final InvoiceDialogShowListener host;

  @Override
  public final void onClick(View v) {
    host.owner.fragment.companyName = host.owner.fragment.edtCompanyName.getText().toString();
    host.owner.fragment.companyRFC = host.owner.fragment.edtCompanyRfc.getText().toString();
    host.owner.fragment.companyStreet = host.owner.fragment.edtCompanyStreet.getText().toString();
    host.owner.fragment.companyHood = host.owner.fragment.edtCompanyHood.getText().toString();
    host.owner.fragment.companyCity = host.owner.fragment.edtCompanyCity.getText().toString();
    host.owner.fragment.companyEstate = host.owner.fragment.edtCompanyState.getText().toString();
    host.owner.fragment.companyZipCode = host.owner.fragment.edtCompanyZipCode.getText().toString();
    // The strings are stored before this check, so they persist even when attemptModify returns
    // true and the dialog stays open.
    if (!host.owner.fragment.attemptModify()) {
      // The mapping is not by name: companyHood goes to addressLine2, companyEstate to state and
      // companyRFC to taxId.
      host.owner.fragment.organization.setAddressLine2(host.owner.fragment.companyHood);
      host.owner.fragment.organization.setCity(host.owner.fragment.companyCity);
      host.owner.fragment.organization.setName(host.owner.fragment.companyName);
      host.owner.fragment.organization.setState(host.owner.fragment.companyEstate);
      host.owner.fragment.organization.setStreetAddress(host.owner.fragment.companyStreet);
      host.owner.fragment.organization.setTaxId(host.owner.fragment.companyRFC);
      host.owner.fragment.organization.setZipCode(host.owner.fragment.companyZipCode);
      CheckoutListener listener = host.owner.fragment.mListener;
      if (listener != null) {
        listener.updateOrganization(host.owner.fragment.organization);
      }
      // The dialog is dismissed only on this branch, after the listener has been told.
      host.dialog.dismiss();
    }
  }
  SaveCompanyListener(InvoiceDialogShowListener host) {
    this.host = host;
  }
}
