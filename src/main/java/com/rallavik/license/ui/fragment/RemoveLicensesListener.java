package com.rallavik.license.ui.fragment;

import android.content.DialogInterface;
import android.widget.Toast;

import app.resources2.StringIds;

/**
 * Confirms license removal and then stops the refresh and progress indicators.
 */
final class RemoveLicensesListener implements DialogInterface.OnClickListener {
  final FragmentLicenses$onCreateView$1 owner;

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    // The toast shows before removal is requested, not after it completes.
    Toast.makeText(owner.this$0.getActivity(), owner.this$0.getString(StringIds.swipe_refresh), Toast.LENGTH_SHORT).show();
    FragmentLicenses.LicenseListener listener = owner.this$0.mListener;
    if (listener != null) {
      listener.onRemoveLicenses();
    }
    // The spinner and progress dialog are cleared even when no listener is attached.
    FragmentLicenses.access$getSwipeContainer$p(owner.this$0).setRefreshing(false);
    FragmentLicenses.access$getPd$p(owner.this$0).dismiss();
  }
  RemoveLicensesListener(FragmentLicenses$onCreateView$1 owner) {
    this.owner = owner;
  }
}
