/*
 * AsyncTask that takes String parameters and yields a String, with an AsyncResponse delegate whose
 * processFinish receives that String and whose processError takes nothing. Its base address comes
 * from BASE_REST_URL. As written, doInBackground returns null and onPostExecute does nothing with
 * it.
 */
package com.belreto.bsdn900wallet.tasks;

import android.os.AsyncTask;

import static com.belreto.bsdn900wallet.util.Constants.BASE_REST_URL;

public class SwitchConnectionTask extends AsyncTask<String, Void, String> {
    String switchRestUrl = BASE_REST_URL;

    String TAG = "SwitchConnectionTask";

    public interface AsyncResponse {
        void processFinish(String result);
        void processError();
    }

    public SwitchConnectionTask.AsyncResponse delegate = null;

    public SwitchConnectionTask(SwitchConnectionTask.AsyncResponse delegate){
        this.delegate = delegate;
    }

    @Override
    protected String doInBackground(String... params) {


        return null;
    }

    @Override
    protected void onPostExecute(String result) {
    }
}
