/*
 * Click listener that calls returnResult on the PhotoViewerActivity given at construction,
 * whatever view was clicked.
 */
package com.belreto.en.RallaVikToDo.multimedia;

import android.view.View;

class PhotoViewerClickListener implements View.OnClickListener {

    final PhotoViewerActivity activity;

    PhotoViewerClickListener( PhotoViewerActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View view ) {

        activity.returnResult();

    }

}
