package com.prilavia.videoslimmer;

/**
 * Entry point of the video compressor; callers follow a compression through ProgressListener.
 */
public class VideoSlimmer {

    public interface ProgressListener {

        void onStart();

        void onFinish(boolean result);

        void onProgress(float progress);
    }
}
