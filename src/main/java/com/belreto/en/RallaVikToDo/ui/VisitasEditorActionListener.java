/*
 * Handles the Go action on the title field. An empty title gets an error with the hint_title
 * string, while a non-empty one loses focus. Go is consumed by returning true; other actions
 * return false so default handling continues.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belreto.qbitsapp.todo.cams.R;

class VisitasEditorActionListener implements TextView.OnEditorActionListener {
    final VisitasActivity activity;

    VisitasEditorActionListener(VisitasActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_GO) {
            if (activity.titleInput.getText().toString().isEmpty()) {
                activity.titleInput.setError(activity.getResources().getString(R.string.hint_title));
            } else {
                activity.titleInput.clearFocus();
            }
            return true;
        }
        return false;
    }
}
