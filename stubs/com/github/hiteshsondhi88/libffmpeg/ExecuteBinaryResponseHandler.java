// Stand-in for FFmpegAndroid 0.3 (com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler; the
// library runs an ARM ffmpeg binary): the callbacks of an ffmpeg run, empty as in the library.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onSuccess(String message) {
    }

    public void onProgress(String message) {
    }

    public void onFailure(String message) {
    }

    public void onStart() {
    }

    public void onFinish() {
    }
}
