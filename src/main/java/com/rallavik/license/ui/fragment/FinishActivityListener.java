/*
 * Positive button of the successful-activation dialog. It reaches the fragment through
 * ActivateCallback and AcceptCodeListener and finishes the hosting activity, ending the
 * association flow.
 */
package com.rallavik.license.ui.fragment;

import android.content.DialogInterface;

class FinishActivityListener implements DialogInterface.OnClickListener {
    final ActivateCallback callback;

    FinishActivityListener(ActivateCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        callback.outer.fragment.getActivity().finish();
    }
}
