/*
 * Dialog button handler for FragmentLicenses that shows the swipe_refresh toast, asks the host
 * LicenseListener to remove licenses, and then ends the refresh.
 */
package com.rallavik.license.ui.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import app.resources.StringIds;

final class RemoveLicensesListener implements DialogInterface.OnClickListener {
  final FragmentLicenses owner;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    Toast.makeText(owner.getActivity(), owner.getString(StringIds.swipe_refresh), Toast.LENGTH_SHORT).show();
    FragmentLicenses.LicenseListener listener = owner.mListener;
    if (listener != null) {
      listener.onRemoveLicenses();
    }
    // These two steps run even when mListener is null, so the spinner and pd are cleared whether
    // or not any removal was requested.
    owner.swipeContainer.setRefreshing(false);
    owner.pd.dismiss();
  }
  RemoveLicensesListener(FragmentLicenses owner) {
    this.owner = owner;
  }
}
