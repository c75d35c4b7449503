/*
 * Dialog button handler for FragmentLicenses that ends a pending refresh. It stops
 * swipeContainer's spinner and dismisses the owner's pd, without asking the listener to change any
 * licenses.
 */
package com.rallavik.license.ui.fragment;

import android.content.DialogInterface;

final class DismissProgressListener implements DialogInterface.OnClickListener {
  final FragmentLicenses owner;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    owner.swipeContainer.setRefreshing(false);
    owner.pd.dismiss();
  }
  DismissProgressListener(FragmentLicenses owner) {
    this.owner = owner;
  }
}
