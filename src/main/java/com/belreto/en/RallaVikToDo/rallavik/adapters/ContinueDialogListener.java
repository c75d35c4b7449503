/*
 * Handles the Continue button of the no-delivery warning dialog by opening the reservation screen
 * for the clicked place and then closing the dialog.
 */
package com.belreto.en.RallaVikToDo.rallavik.adapters;

import android.content.DialogInterface;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

class ContinueDialogListener implements DialogInterface.OnClickListener {
    final PlaceClickListener parent;

    ContinueDialogListener(PlaceClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(parent.adapter.mContext, ReservationActivity.class);
        intent.putExtra("coordenadas", parent.response.getGeolocation());
        intent.putExtra("placeId", parent.response.getPlaceId());
        // Only the single place type is sent under this key, while the other reservation paths
        // send the service-type list under the same key.
        intent.putExtra("placetype", parent.response.getType());
        intent.putExtra("origenAcces", 0);
        intent.putExtra("type", parent.adapter.type);
        // Resets the stored delivery text to empty, since this dialog is shown when the place
        // lists no delivery options.
        AppPreferences.setDelivery("");
        parent.adapter.mContext.startActivity(intent);
        dialog.cancel();
    }
}
