/*
 * Waits the given milliseconds off the main thread. Then, on the main thread, it starts the next
 * item from DataLayer.downloadQueue if no download is running.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.os.AsyncTask;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;

public class ReviewProcess extends AsyncTask<String, String, String> {
    long millins;

    public ReviewProcess(long ms) {
        this.millins = ms;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            Thread.sleep(millins);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPostExecute(String s) {

        if (!DataLayer.downloading) {
            if (!DataLayer.downloadQueue.empty()) {
                DataLayer.startDownload(DataLayer.downloadQueue.pop());
            }
        } else {
            if (!DataLayer.downloadQueue.empty()) {
                // While a download is still running and items are waiting, this polls again after
                // one second. An empty queue ends the polling.
                new ReviewProcess(1000).execute();
            }
        }
    }
}
