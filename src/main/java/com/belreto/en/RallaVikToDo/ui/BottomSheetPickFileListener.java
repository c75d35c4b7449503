/*
 * Bottom-sheet action that closes the shortcuts dialog and starts the intent built by
 * AppUtils.createAudioRecorderIntent with request code 0, which keeps its result apart from the
 * camera's code 1.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.View;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

class BottomSheetPickFileListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    BottomSheetPickFileListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shortcutsDialog.cancel();
        fragment.startActivityForResult(AppUtils.createAudioRecorderIntent(fragment.getActivity()), 0);
    }
}
