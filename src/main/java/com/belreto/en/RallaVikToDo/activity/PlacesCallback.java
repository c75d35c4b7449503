package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.place;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

/**
 * Opens the reservation screen of the place of a shared visit.
 */
class PlacesCallback implements CloudApi.ResultCallback {
    final HomeTabActivity hostActivity;

    PlacesCallback(HomeTabActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public void onFailed(String errorMessage) {
        if (hostActivity.progressDialog != null && hostActivity.progressDialog.isShowing()) {
            hostActivity.progressDialog.dismiss();
        }
        Toast.makeText(hostActivity, errorMessage, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        if (hostActivity.progressDialog != null && hostActivity.progressDialog.isShowing()) {
            hostActivity.progressDialog.dismiss();
        }
        place p = (place) result;
        Intent intent = new Intent(hostActivity, ReservationActivity.class);
        intent.putExtra("coordenadas", p.getGeolocation());
        intent.putExtra("placeId", p.getPlaceId());
        intent.putExtra("origenAcces", 0);
        intent.putExtra("type", p.getBusinessLine());
        hostActivity.startActivity(intent);
    }
}
