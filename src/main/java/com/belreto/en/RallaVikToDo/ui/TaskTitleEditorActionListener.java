/*
 * Handles the keyboard action on TaskActivity's title field, checking the title and then moving on
 * to the notes field.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

class TaskTitleEditorActionListener implements TextView.OnEditorActionListener {
    final TaskActivity activity;

    TaskTitleEditorActionListener(TaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Only Go is consumed; any other action returns false and keeps the system's default
        // handling.
        switch (actionId) {
            case EditorInfo.IME_ACTION_GO:
                // The title is stored before the check, so an empty submit leaves it empty, shows
                // the title hint as an error, and keeps the focus where it is.
                activity.title = activity.titleInput.getText().toString();
                if (activity.title.isEmpty()) {
                    activity.titleInput.setError(activity.resources.getString(R.string.hint_title));
                } else {
                    //Remueve el foco y lo selecciona en la caja de notas
                    activity.titleInput.clearFocus();
                    activity.notesInput.requestFocus();
                }
                return true;
            default:
                return false;
        }
    }
}
