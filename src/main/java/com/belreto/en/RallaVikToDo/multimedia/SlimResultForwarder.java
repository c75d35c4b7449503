package com.belreto.en.RallaVikToDo.multimedia;

import com.prilavia.videoslimmer.VideoSlimCallbacks;
import com.prilavia.videoslimmer.VideoSlimmer;

/**
 * Hands the callbacks of a VideoSlimTask to a VideoSlimmer.ProgressListener.
 */
class SlimResultForwarder implements VideoSlimCallbacks.SlimListener {
    final VideoSlimmer.ProgressListener listener;

    SlimResultForwarder(VideoSlimmer.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        listener.onStart();
    }

    @Override
    public void onFinished(boolean result) {
        listener.onFinish(result);
    }

    @Override
    public void onProgress(float progress) {
        listener.onProgress(progress);
    }
}
