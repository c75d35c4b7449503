/*
 * Opens HistoryReservasActivity from the history icon, passing the loaded gallery under "galery"
 * and the current place's logo and id. PlaceLoadCallback attaches this listener only after it has
 * stored ReservationActivity.currentPlace, so the static place is set before a click can reach
 * this listener.
 */
package com.belreto.en.RallaVikToDo.reservation;

import android.content.Intent;
import android.view.View;

import com.belreto.en.RallaVikToDo.rallavik.HistoryReservasActivity;

class HistoryReservasClickListener implements View.OnClickListener {
    final PlaceLoadCallback parent;

    HistoryReservasClickListener(PlaceLoadCallback placeLoadCallback) {
        this.parent = placeLoadCallback;
    }

    @Override
    public void onClick(View view) {
        Intent hinJson = new Intent(parent.parent.activity, HistoryReservasActivity.class);
        hinJson.putParcelableArrayListExtra("galery", parent.parent.activity.galleryList);
        hinJson.putExtra("logo", ReservationActivity.currentPlace.getLogo());
        hinJson.putExtra("placeId", ReservationActivity.currentPlace.getPlaceId());
        parent.parent.activity.startActivity(hinJson);
    }
}
