package com.prilavia.videoslimmer;

/**
 * Callbacks of a VideoSlimTask, each run on the UI thread.
 */
public class VideoSlimCallbacks {

    public interface SlimListener {

        void onStart();

        void onFinished(boolean result);

        void onProgress(float progress);
    }
}
