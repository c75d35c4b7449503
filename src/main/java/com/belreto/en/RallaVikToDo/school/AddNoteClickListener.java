/*
 * Turns the text typed in the activity's note field into a note: the text is saved to a file, the
 * value returned by saveTextToFile becomes the note's content, and the note is appended to the
 * activity's note adapter.
 */
package com.belreto.en.RallaVikToDo.school;

import android.app.Dialog;
import android.view.View;

import com.belreto.en.RallaVikToDo.school.model.NoteSchool;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.qbitsapp.todo.cams.R;

class AddNoteClickListener implements View.OnClickListener {
    final MultimediaSchoolActivity activity;
    final Dialog dialog;

    AddNoteClickListener(MultimediaSchoolActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is closed before the check, so an empty field only shows the required-field
        // error and no note is added.
        dialog.dismiss();
        if (activity.noteEditText.getText().toString().isEmpty()) {
            activity.noteEditText.setError(activity.getResources().getString(R.string.require_field));

        } else {
            // Text notes get an empty thumbnail slot and take their type from the activity's
            // current noteTypeId.
            NoteSchool note = new NoteSchool(AppUtils.randomUuid(), activity.saveTextToFile(activity.noteEditText.getText().toString()), "", activity.noteTypeId);
            activity.noteAdapter.add(note);
        }
    }
}
