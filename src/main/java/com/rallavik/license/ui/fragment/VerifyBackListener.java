/*
 * Cancel button for FragmentVerifyCode; it hands the click to the activity's onBackPressed, so the
 * activity's back behaviour decides where the user goes.
 */
package com.rallavik.license.ui.fragment;

import android.view.View;

class VerifyBackListener implements View.OnClickListener {
    final FragmentVerifyCode fragment;

    VerifyBackListener(FragmentVerifyCode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
