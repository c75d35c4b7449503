/*
 * Back button handler for FragmentCheckoutDynamic that forwards the click to the host's
 * CheckoutListener.goBack; when mListener is null the click does nothing.
 */
package com.rallavik.license.ui.fragment;

import android.view.View;

final class GoBackListener implements View.OnClickListener {
  final FragmentCheckoutDynamic fragment;

  @Override
  public final void onClick(View v) {
    CheckoutListener listener = fragment.mListener;
    if (listener != null) {
      listener.goBack();
    }
  }
  GoBackListener(FragmentCheckoutDynamic fragment) {
    this.fragment = fragment;
  }
}
