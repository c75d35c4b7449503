package com.prilavia.videoslimmer;

/**
 * Hands the compressor's progress to its VideoSlimTask, which publishes it on the UI thread. Start
 * and finish are reported by the task itself (onPreExecute / onPostExecute).
 */
final class ProgressForwarder implements VideoSlimmer.ProgressListener {
    private final VideoSlimTask task;

    ProgressForwarder(VideoSlimTask task) {
        this.task = task;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish(boolean result) {
    }

    @Override
    public void onProgress(float progress) {
        task.forwardProgress(progress);
    }
}
