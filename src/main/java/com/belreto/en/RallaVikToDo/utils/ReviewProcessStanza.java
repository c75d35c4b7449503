/*
 * Waits the given milliseconds in the background, then pops and starts the next
 * DataLayer.stazaQueue entry once stazaSyncing is false.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.os.AsyncTask;

import com.belreto.en.RallaVikToDo.data.local.DataLayer;

public class ReviewProcessStanza extends AsyncTask<String, String, String> {
    long millins;

    public ReviewProcessStanza(long ms) {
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

        if (!DataLayer.stazaSyncing) {
            if (!DataLayer.stazaQueue.empty()) {
                DataLayer.startStazaSync(DataLayer.stazaQueue.pop());
            }
        } else {
            if (!DataLayer.stazaQueue.empty()) {
                // A sync is in progress and entries remain, so this checks again in one second.
                // With an empty queue the loop stops.
                new ReviewProcessStanza(1000).execute();
            }
        }
    }
}
