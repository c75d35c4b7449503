/*
 * Closes the activity's progress dialog whichever way the zone request ends, and on success shows
 * the returned zones in the selection dialog through createDialogZones.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import com.belreto.en.RallaVikToDo.network.CloudApi;

import java.util.List;

class ZonesCallback implements CloudApi.ResultCallback {

    final DecorationCardActivity activity;

    ZonesCallback(DecorationCardActivity _a) {
        activity = _a;
    }

    @Override
    public void onFinished(Object object) {
        activity.progressDialog.dismiss();
        List zones = (List) object;
        activity.createDialogZones(zones);
    }

    @Override
    public void onFailed(String error) {
        // The dialog is dismissed on failure too, so a failed request does not leave the spinner
        // on screen.
        activity.progressDialog.dismiss();
    }

}
