/*
 * Starts key synchronisation on click. It first requires a non-empty affiliationNumber in the
 * activity's businessInfo. It then points the wallet at the saved end point, shows a progress
 * dialog stored on the activity, and calls requestSync with a single random UUID.
 * SyncResultHandler later closes that dialog and either finishes the activity or reports the
 * failure.
 */
package com.belreto.en.RallaVikToDo.wallet;

import android.view.View;
import android.widget.Toast;

import com.belreto.bsdn900wallet.BSDn900Wallet;

import org.json.JSONArray;
import org.json.JSONException;

class SyncClickListener implements View.OnClickListener {

    final SyncActivity activity;

    SyncClickListener(SyncActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.logMessage("Request Sync");
        try {
            // A missing key throws JSONException and gets the same toast as an empty value, so
            // both cases stop here before any sync request.
            if(activity.businessInfo.getString("affiliationNumber").isEmpty()) {
                Toast.makeText(activity, "Intente saliendo y volviendo a entrar a la calculadora", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (JSONException e) {
            Toast.makeText(activity, "Intente saliendo y volviendo a entrar a la calculadora", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            return;
        }
        String endPoint = UiHelper.getPreference(SyncActivity.instance, "end_point");
        // A blank or whitespace-only preference sets an empty end point; otherwise the trimmed
        // value is used.
        if(endPoint.trim().length() > 0) {
            BSDn900Wallet.setEndPoint(endPoint.trim());
        } else {
            BSDn900Wallet.setEndPoint("");
        }
        JSONArray tids = new JSONArray();
        tids.put(UiHelper.randomUuid());
        // Assigned before requestSync because the result handler dismisses
        // activity.progressDialog.
        activity.progressDialog = UiHelper.showProgressDialog(SyncActivity.instance, "Procesando", "Sincronizando llaves...");
        activity.wallet.requestSync(tids, new SyncResultHandler(this));
    }
}
