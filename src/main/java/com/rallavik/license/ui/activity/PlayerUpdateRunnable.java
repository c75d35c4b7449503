/*
 * Holds a JCVideoPlayerStandard so that calling its startVideo method can be scheduled later as a plain
 * Runnable.
 */
package com.rallavik.license.ui.activity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

final class PlayerUpdateRunnable implements Runnable {
    final JCVideoPlayerStandard player;

    @Override public final void run() {
        player.startVideo();
    }

    PlayerUpdateRunnable(JCVideoPlayerStandard player) {
        this.player = player;
    }
}
