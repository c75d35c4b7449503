/*
 * A shared dismiss listener that calls the static r method of the video library's n class whenever
 * its dialog closes, however it is closed.
 */
package com.rallavik.license.ui.activity;

import android.content.DialogInterface;

final class ReleaseVideoOnDismiss implements DialogInterface.OnDismissListener {
    public static final ReleaseVideoOnDismiss instance = new ReleaseVideoOnDismiss();

    @Override public final void onDismiss(DialogInterface dialog) {
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayer.releaseAllVideos();
    }
}
