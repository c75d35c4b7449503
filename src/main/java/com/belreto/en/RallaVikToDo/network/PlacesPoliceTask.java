/*
 * Waits ten seconds off the main thread, then on the main thread runs getAllByActivityIDDelivery
 * for the stored activity id with 1 as its second argument; the returned list is not used.
 */
package com.belreto.en.RallaVikToDo.network;

import android.os.AsyncTask;

import androidx.annotation.Keep;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;

@Keep
public class PlacesPoliceTask extends AsyncTask<String, String, String> {

    String activityID;

    public PlacesPoliceTask(String activityID) {
        this.activityID = activityID;
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // On interruption the stack trace is printed and the id is still returned, so the
            // query runs early.
            Thread.sleep(10000);   //10 seconds
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return activityID;
    }

    @Override
    protected void onPostExecute(String result) {
        DatabaseHelper.getSharedActivityTable().getAllByActivityIDDelivery(result, 1);
    }
}
