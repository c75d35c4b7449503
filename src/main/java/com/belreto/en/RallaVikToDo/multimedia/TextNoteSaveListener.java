package com.belreto.en.RallaVikToDo.multimedia;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Accept button of the text-note prompt: saves the typed text as a note.
 */
class TextNoteSaveListener implements DialogInterface.OnClickListener {
    final MultimediaGridActivity activity;
    final EditText input;

    TextNoteSaveListener(MultimediaGridActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.saveTextNote(input.getText().toString());
    }
}
