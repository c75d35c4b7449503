/*
 * Holds a JCVideoPlayerStandard so that calling its O method can be scheduled later as a plain
 * Runnable.
 */
package com.rallavik.license.ui.activity;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

final class PlayerUpdateRunnable implements Runnable {
    final JCVideoPlayerStandard player;

    @Override public final void run() {
        player.O();
    }

    PlayerUpdateRunnable(JCVideoPlayerStandard player) {
        this.player = player;
    }
}
