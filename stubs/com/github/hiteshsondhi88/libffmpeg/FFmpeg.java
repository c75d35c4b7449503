// Stand-in for FFmpegAndroid 0.3 (com.github.hiteshsondhi88.libffmpeg.FFmpeg; the library runs an
// ARM ffmpeg binary that cannot run here): a run starts and fails at once, reported to its handler.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

public class FFmpeg {
    private static final FFmpeg INSTANCE = new FFmpeg();

    public static FFmpeg getInstance(Context context) {
        return INSTANCE;
    }

    public void execute(String[] command, ExecuteBinaryResponseHandler handler) {
        handler.onStart();
        handler.onFailure("ffmpeg binary not available");
        handler.onFinish();
    }
}
