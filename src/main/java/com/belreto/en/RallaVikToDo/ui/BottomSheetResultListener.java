/*
 * Result callback that dismisses the fragment's shortcuts dialog when the state is true. A false
 * state leaves the dialog open, and the message is ignored.
 */
package com.belreto.en.RallaVikToDo.ui;

import com.belreto.en.RallaVikToDo.utils.AppUtils2;

class BottomSheetResultListener implements AppUtils2.ResultCallback {
    final BottomsheetdialogFragment fragment;

    BottomSheetResultListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void resultDialog(boolean state, String msg) {
        if (state) {
            fragment.shortcutsDialog.dismiss();
        }
    }
}
