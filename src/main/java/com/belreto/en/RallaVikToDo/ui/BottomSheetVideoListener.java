/*
 * Bottom-sheet video action that closes the shortcuts dialog and opens TakeVideo with a fixed note
 * type id, the fragment's activity id and the TASK origin.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.video.TakeVideo;

class BottomSheetVideoListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    BottomSheetVideoListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.shortcutsDialog.cancel();
        // Started without a request code, so this fragment gets no result callback when recording
        // ends.
        Intent intent = new Intent(fragment.getActivity(), TakeVideo.class);
        intent.putExtra("NoteTypeID", "787B16D1-A009-4A54-8938-AF3224845C1D");
        intent.putExtra("Activity_ID", fragment.activityId);
        intent.putExtra("Activity_ID_ORIGEN", "TASK");
        fragment.startActivity(intent);
    }
}
