package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;

/**
 * Add button of the media grid: shows or hides the sheet of ways to add a note.
 */
class AddMediaClickListener implements View.OnClickListener {
    final MultimediaGridActivity activity;

    AddMediaClickListener(MultimediaGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.toggleOptions();
    }
}
