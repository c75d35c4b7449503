/*
 * Moves the flow from verification to association once the user accepts the
 * successful-verification dialog.
 */
package com.rallavik.license.ui.fragment;

import android.content.DialogInterface;

import com.rallavik.license.ui.activity.AssociateActivity;

class ProceedToAssociateListener implements DialogInterface.OnClickListener {
    final VerifyCallback owner;

    ProceedToAssociateListener(VerifyCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The verified code is kept in the static AssociateActivity.pendingTitle, where
        // AcceptCodeListener later reads it. The cast that follows requires the host activity to
        // be an AssociateActivity; any other host throws ClassCastException.
        AssociateActivity.pendingTitle = owner.outer.fragment.codeInput.getText().toString();
        ((AssociateActivity) owner.outer.fragment.getActivity()).setCurrentPage(1);
    }
}
