package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;

/**
 * Rotate button of the photo viewer.
 */
class PhotoRotateClickListener implements View.OnClickListener {
    final PhotoViewerActivity activity;

    PhotoRotateClickListener(PhotoViewerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.rotatePhoto();
    }
}
