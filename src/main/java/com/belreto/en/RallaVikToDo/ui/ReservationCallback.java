package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

import java.util.ArrayList;

/**
 * Answers the place lookup by location made from the activity sheet: closes the wait dialog, shows
 * the message on failure and, on success, stores the order settings and opens ReservationActivity,
 * as ReservationResultCallback does for the restaurant sheet.
 */
class ReservationCallback implements CloudApi.ResultCallback {
    final BottomsheetdialogFragment fragment;

    ReservationCallback(BottomsheetdialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailed(String msg) {
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) fragment.waitDialog.dismiss();
        Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinished(Object result) {
        if (fragment.waitDialog != null && fragment.waitDialog.isShowing()) fragment.waitDialog.dismiss();
        PlaceByUUID place = (PlaceByUUID) result;
        AppPreferences.setPlaceFlowers(0);
        ArrayList<String> placeTypes = new ArrayList<>();
        placeTypes.add("ORDN");
        Intent intent = new Intent(fragment.getContext(), ReservationActivity.class);
        intent.putExtra("coordenadas", place.getGeolocation());
        intent.putExtra("placeId", place.getPlaceId());
        intent.putStringArrayListExtra("placetype", placeTypes);
        intent.putExtra("origenAcces", 0);
        intent.putExtra("type", "ORDN");
        AppPreferences.setPlaceMesa(place.getTable().getTableId());
        AppPreferences.setPayAtTheEnd(place.isPayAtTheEnd());
        AppPreferences.setOrderId("0");
        AppPreferences.setDelivery(place.getDeliveries());
        AppPreferences.setTypePedido(1);
        AppPreferences.setGroupable(place.isGroupable());
        AppPreferences.setOrdersGroup(place.getOrdersGroup());
        AppPreferences.setOrderActivityId(place.getActivityId());
        fragment.startActivity(intent);
    }
}
