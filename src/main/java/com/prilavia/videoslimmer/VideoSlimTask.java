package com.prilavia.videoslimmer;

import android.os.AsyncTask;

/**
 * Implements a {@link AsyncTask} to handle video compression in a background
 * thread.
 * <p/>
 * Use as follows:
 * <p/>
 * {@code new VideoSlimTask(listener).execute(path, destPath, bitRate, width, height); }
 * <p/>
 */
public class VideoSlimTask extends AsyncTask<Object, Float, Boolean> {

    /**
     * The listener may be null. Every callback checks it first.
     */
    private VideoSlimCallbacks.SlimListener mListener;

    public VideoSlimTask(VideoSlimCallbacks.SlimListener listener) {
        mListener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (mListener != null) {
            mListener.onStart();
        }
    }

    /**
     * params must be String source, String destination, Integer bitRate, width and height, in that
     * order. Any other type throws ClassCastException here.
     */
    @Override
    protected Boolean doInBackground(Object... params) {
        String oldFile = (String) params[0];
        String newFile = (String) params[1];
        Integer bitRate = (Integer) params[2];
        Integer width = (Integer) params[3];
        Integer height = (Integer) params[4];

        VideoCompressor compressor = new VideoCompressor();

        return compressor.compress(oldFile, newFile, bitRate, width, height,
                new ProgressForwarder(this));
    }

    @Override
    protected void onPostExecute(Boolean result) {
        // Runs on the UI thread, so listener callbacks may touch views.
        super.onPostExecute(result);
        // send success or failure to callback
        if (mListener != null) {
            if (result) {
                mListener.onFinished(true);
            } else {
                mListener.onFinished(false);
            }
        }
    }

    /** Called by ProgressForwarder from the background thread. */
    void forwardProgress(float progress) {
        publishProgress(progress);
    }

    @Override
    protected void onProgressUpdate(Float... values) {
        super.onProgressUpdate(values);
        if (mListener != null) {
            mListener.onProgress(values[0]);
        }
    }

}
