/*
 * Cancel button for FragmentAssociateCode; it delegates to the activity's back handling, so
 * whatever that activity does on back also applies here.
 */
package com.rallavik.license.ui.fragment;

import android.view.View;

class CancelAssociateListener implements View.OnClickListener {
    final FragmentAssociateCode fragment;

    CancelAssociateListener(FragmentAssociateCode fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().onBackPressed();
    }
}
