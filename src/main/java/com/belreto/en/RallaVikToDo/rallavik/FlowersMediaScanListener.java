/*
 * Receives the media scanner's completion callback for the flowers screen and ignores the path and
 * URI, so a finished scan triggers nothing.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.media.MediaScannerConnection;
import android.net.Uri;

class FlowersMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final FlowersCardActivity activity;

    FlowersMediaScanListener(FlowersCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {

    }
}
