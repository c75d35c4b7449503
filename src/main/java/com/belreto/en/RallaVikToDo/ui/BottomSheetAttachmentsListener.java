/*
 * Bottom-sheet action that closes the shortcuts dialog and opens MultimediaGridActivity on the
 * fragment's current activity, passing a fixed note type id and the TASK origin.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.multimedia.MultimediaGridActivity;
import com.belreto.qbitsapp.todo.cams.R;

class BottomSheetAttachmentsListener implements View.OnClickListener {
    final BottomsheetdialogFragment fragment;

    BottomSheetAttachmentsListener(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Cancels the dialog first so it does not stay open behind the launched screen.
        fragment.shortcutsDialog.cancel();
        Intent intent = new Intent(fragment.getActivity(), MultimediaGridActivity.class);
        intent.putExtra("Activity_ID", fragment.activityId);
        intent.putExtra("NoteTypeID", "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1");
        intent.putExtra("ORIGEN", "TASK");
        // The screen title comes from a string resource, so it follows the device language.
        intent.putExtra("TITLE", fragment.getString(R.string.attachments_multiforms));
        fragment.startActivity(intent);
    }
}
