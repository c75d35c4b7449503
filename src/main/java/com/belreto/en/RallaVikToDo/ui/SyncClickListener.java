/*
 * Receives the result of a cloud place lookup for the bottom sheet fragment. On failure it shows
 * the message. On success it stores the place's ordering settings in app preferences and opens the
 * reservation screen for that place. In both cases it first closes the fragment's progress dialog
 * if it is showing.
 */
package com.belreto.en.RallaVikToDo.ui;

import android.content.Intent;
import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.rallavik.model.PlaceByUUID;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

import java.util.ArrayList;

class SyncClickListener implements CloudApi.ResultCallback {
   final BottomsheetdialogFragment fragment;

   SyncClickListener(BottomsheetdialogFragment f) {
      fragment = f;
   }

   @Override public void onFailed(String message) {
      Toast.makeText(fragment.getContext(), message, Toast.LENGTH_SHORT).show();
      if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
   }

   @Override public void onFinished(Object place) {
      if (fragment.progressDialog != null && fragment.progressDialog.isShowing()) fragment.progressDialog.dismiss();
      // The result must be a PlaceByUUID, or the cast throws.
      PlaceByUUID p = (PlaceByUUID) place;
      AppPreferences.setPlaceFlowers(0);
      ArrayList<String> placetype = new ArrayList<>();
      placetype.add("ORDN");
      // The order type is fixed to "ORDN", both as the one-item type list and as the single type
      // extra.
      Intent intent3 = new Intent(fragment.getContext(), ReservationActivity.class);
      intent3.putExtra("coordenadas", p.getGeolocation());
      intent3.putExtra("placeId", p.getPlaceId());
      intent3.putStringArrayListExtra("placetype", placetype);
      intent3.putExtra("origenAcces", 0);
      intent3.putExtra("type", "ORDN");
      // p.getTable() must be non-null. All preferences are written before startActivity, and the
      // order id is reset to "0".
      AppPreferences.setPlaceMesa(p.getTable().getTableId());
      AppPreferences.setPayAtTheEnd(p.isPayAtTheEnd());
      AppPreferences.setOrderId("0");
      AppPreferences.setDelivery(p.getDeliveries());
      AppPreferences.setTypePedido(1);
      AppPreferences.setGroupable(p.isGroupable());
      AppPreferences.setOrdersGroup(p.getOrdersGroup());
      AppPreferences.setOrderActivityId(p.getActivityId());
      fragment.startActivity(intent3);
   }
}
