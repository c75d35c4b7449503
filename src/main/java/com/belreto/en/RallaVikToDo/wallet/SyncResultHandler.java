/*
 * Outcome handler for the sync request made by SyncClickListener. Both outcomes log the text and
 * dismiss the progress dialog that the listener stored on the activity. Success then shows a
 * toast, returns RESULT_OK with a "Sync" extra and finishes the activity. Failure shows an error
 * message and leaves the activity open.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.belreto.bsdn900wallet.BSDn900Wallet;
import com.belreto.bsdn900wallet.model.DukptResponse;

class SyncResultHandler implements BSDn900Wallet.AsyncResponse {

    final SyncClickListener listener;

    SyncResultHandler(SyncClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void processFinish(String output) {
        listener.activity.logMessage(output);
        listener.activity.progressDialog.dismiss();
        // The toast uses the application context, so it can stay on screen after finish() closes
        // the activity.
        Toast.makeText(listener.activity.getApplicationContext(), "La sincronización de llaves se realizo exitosamente.", Toast.LENGTH_LONG).show();
        Intent response = new Intent();
        // The calling activity can read this boolean "Sync" extra from the result as the success
        // marker.
        response.putExtra("Sync", true);
        listener.activity.setResult(Activity.RESULT_OK, response);
        listener.activity.finish();
    }

    @Override
    public void processError(String output) {
        listener.activity.logMessage(output);
        listener.activity.progressDialog.dismiss();
        UiHelper.showMessage(SyncActivity.instance, "Sincronización fallida", "Ocurrio un error al intentar sincronizar las llaves.");
    }

    @Override
    public void dukptResponse(DukptResponse response) {

    }

    @Override
    public void writeLog(String message) {
        listener.activity.logMessage(message);
    }
}
