/*
 * Plays a short click sound through a single shared SoundPool instance. Call initLoad once with
 * any Context before calling play, because soundPool stays null until initLoad creates it and
 * loads the click sample.
 */
package com.belreto.bsdn900wallet.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.belreto.bsdn900wallet.R;

public class SoundPoolImpl {

    private SoundPool soundPool;

    private static SoundPoolImpl instance;

    public static SoundPoolImpl getInstance(){
        if (instance==null) instance = new SoundPoolImpl();
        return instance;
    }

    public void initLoad(Context context) {
        soundPool = new SoundPool(3, AudioManager.STREAM_SYSTEM, 5);
        soundPool.load(context.getApplicationContext(), R.raw.click1, 1);
    }

    public void play(){
        // Plays sound ID 1 at full left and right volume, priority 0, with no loop and normal
        // playback rate.
        soundPool.play(1, 1f, 1f, 0, 0, 1f);
    }
}
