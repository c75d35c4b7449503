package com.rallavik.license.ui.fragment;

import android.content.DialogInterface;

/**
 * Handles the cancel path of the removal prompt by stopping the refresh spinner and the progress
 * dialog without removing anything.
 */
final class DismissProgressListener implements DialogInterface.OnClickListener {
  final FragmentLicenses$onCreateView$1 owner;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    FragmentLicenses.access$getSwipeContainer$p(owner.this$0).setRefreshing(false);
    FragmentLicenses.access$getPd$p(owner.this$0).dismiss();
  }
  DismissProgressListener(FragmentLicenses$onCreateView$1 owner) {
    this.owner = owner;
  }
}
