/*
 * Receives the media scanner's completion callback for the decoration screen and ignores the path
 * and URI, so a finished scan triggers nothing further.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.media.MediaScannerConnection;
import android.net.Uri;

class DecorationMediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    final DecorationCardActivity activity;

    DecorationMediaScanListener(DecorationCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScanCompleted(String s, Uri uri) {

    }
}
