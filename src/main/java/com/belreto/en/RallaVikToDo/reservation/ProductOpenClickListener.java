/*
 * Opens a place from a product list row: position 0 starts ReservationActivity with no extras, and
 * any other position opens the place page in a web view.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.activity.WebViewCordovaActivity;
import com.belreto.en.RallaVikToDo.network.PlacesApiResponse;

import java.util.Date;

class ProductOpenClickListener implements View.OnClickListener {
    final ProductosAdapter adapter;
    final PlacesApiResponse response;
    final int position;

    ProductOpenClickListener(ProductosAdapter adapter, PlacesApiResponse response, int position) {
        this.adapter = adapter;
        this.response = response;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Date currentDate = new Date();
        String type = "";

        // RSVP and ORDN each add a matching type query, and any other type adds nothing. The path
        // reads /place/<placeId>/2/<current millis>/<geolocation> followed by that suffix, for
        // example ending in /?type=RSVP.
        if (adapter.type.equals("RSVP")) type = "/?type=RSVP";
        else {
            if (adapter.type.equals("ORDN")) type = "/?type=ORDN";
        }
        String directionApp = "/place/" + response.getPlaceId() + "/2/" + currentDate.getTime() + "/" + response.getGeolocation() + type;

        if (position == 0) {
            Intent intent = new Intent(adapter.mContext, ReservationActivity.class);
            adapter.mContext.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.mContext, WebViewCordovaActivity.class);
            // TAB_ACTIVITY 35 and the built path are passed along with the place's display name as
            // title.
            intent.putExtra("TAB_ACTIVITY", 35);
            intent.putExtra("title", response.getPlaceDisplayName());
            intent.putExtra("direction", directionApp);
            adapter.mContext.startActivity(intent);
        }
    }
}
