/*
 * Starts the reservation screen for an ORDN place after clearing the stored order state. The
 * place, order type, order ID, table, grouping and order activity preferences are reset and
 * delivery is set to Autoservicio. The intent carries fixed coordinates, the license count as
 * place ID, origin 0 and type ORDN.
 */
package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.view.View;

import app.license.manager.LicenseManager;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.reservation.ReservationActivity;

import java.util.ArrayList;

class ReservationClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    ReservationClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears order values held in preferences before the reservation screen opens.
        AppPreferences.setPlaceFlowers(0);
        AppPreferences.setTypePedido(0);
        AppPreferences.setOrderId("");
        AppPreferences.setPlaceMesa("");
        AppPreferences.setGroupable(false);
        AppPreferences.setOrdersGroup("");
        AppPreferences.setOrderActivityId("");
        ArrayList<String> placeTypesList = new ArrayList<>();
        placeTypesList.add("ORDN");
        Intent intent = new Intent(activity, ReservationActivity.class);
        intent.putExtra("coordenadas", "25.7439167,-100.2897392");
        // The place ID extra is the license count as a string; a count of 12 is sent as 12.
        String organizationRemoteID = String.valueOf(LicenseManager.getInstance().getLicense().getCount());
        intent.putExtra("placeId", organizationRemoteID);
        intent.putStringArrayListExtra("placetype", placeTypesList);
        intent.putExtra("origenAcces", 0);
        intent.putExtra("type", "ORDN");
        AppPreferences.setDelivery("Autoservicio");
        activity.startActivity(intent);
        activity.panicButton.collapse();
    }
}
