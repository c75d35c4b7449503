/*
 * Opens SavedCardActivity from FragmentPay. Because the fragment starts it rather than the
 * activity, the result comes back to the fragment's onActivityResult tagged with request code 666,
 * and a handler there matches it by that number.
 */
package com.rallavik.license.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.rallavik.license.ui.activity.SavedCardActivity;

final class OpenSavedCardListener implements View.OnClickListener {
  final FragmentPay fragment;

  @Override
  public final void onClick(View v) {
    Intent activity = new Intent(this.fragment.getActivity(), SavedCardActivity.class);
    this.fragment.startActivityForResult(activity, 666);
  }
  OpenSavedCardListener(FragmentPay fragment) {
    this.fragment = fragment;
  }
}
