/*
 * AsyncTask that takes String parameters and yields a String, meant to report back through its
 * AsyncResponse delegate with processFinish or processError. Its base address comes from
 * SWITCH_RABBIT_REST_URL. As written, doInBackground returns an empty string and onPostExecute
 * does nothing, so the delegate is not called.
 */
package com.belreto.bsdn900wallet.tasks;

import android.os.AsyncTask;

import static com.belreto.bsdn900wallet.util.Constants.SWITCH_RABBIT_REST_URL;

public class DeleteQueueTask extends AsyncTask<String, Void, String> {


    String restUrl = SWITCH_RABBIT_REST_URL;

    public interface AsyncResponse {
        void processFinish();
        void processError();
    }

    public DeleteQueueTask.AsyncResponse delegate = null;

    public DeleteQueueTask(DeleteQueueTask.AsyncResponse delegate){
        this.delegate = delegate;
    }

    String TAG = "DeleteQueueTask";

    @Override
    protected String doInBackground(String... strings) {


        return "";
    }

    @Override
    protected void onPostExecute(String result) {
    }
}
